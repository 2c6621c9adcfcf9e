/*
 * Compares two Task titles with the given Collator in reverse order, passing the second task's
 * title first, and returns the boxed int for ReversedTitleComparator to unwrap.
 */
package app.sort;

import java.text.Collator;

import app.model.Task;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReversedTitleCollatorFunction extends Lambda implements Function2 {
    public final Collator collator;

    @Override
    public final Object invoke(Object o, Object o1) {
        Task task = (Task) o;
        Task task1 = (Task) o1;
        return collator.compare(task1.getTitle(), task.getTitle());
    }

    public ReversedTitleCollatorFunction(Collator collator) {
        super(2);
        this.collator = collator;
    }
}
