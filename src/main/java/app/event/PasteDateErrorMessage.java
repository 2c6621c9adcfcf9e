/*
 * Stateless singleton Function0 that returns a fixed Chinese message saying a pasted date cannot
 * be today or any later day.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PasteDateErrorMessage extends Lambda implements Function0 {

    public static final PasteDateErrorMessage INSTANCE = new PasteDateErrorMessage();

    public PasteDateErrorMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "粘贴的日期不能是今天及今天之后";
    }
}
