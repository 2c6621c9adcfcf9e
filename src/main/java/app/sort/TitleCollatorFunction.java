/*
 * Compares two Task titles in ascending Collator order and returns the result boxed, for
 * TitleComparator to unwrap as an int.
 */
package app.sort;

import java.text.Collator;

import app.model.Task;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TitleCollatorFunction extends Lambda implements Function2 {
    public final Collator collator;

    @Override
    public final Object invoke(Object o, Object o1) {
        Task task1 = (Task) o;
        Task task2 = (Task) o1;
        return this.collator.compare(task1.getTitle(), task2.getTitle());
    }

    public TitleCollatorFunction(Collator collator) {
        super(2);
        this.collator = collator;
    }
}
