/*
 * Singleton supplier of the error text saying that the end date must be on or after the start
 * date. Each call returns the same string.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EndDateErrorMessage extends Lambda implements Function0 {
    public static final EndDateErrorMessage INSTANCE = new EndDateErrorMessage();

    public EndDateErrorMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "结束日期需要大于等于起始日期";
    }
}
