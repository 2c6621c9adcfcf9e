/*
 * Turns a caught exception into toast text, using its message and falling back to a fixed
 * generation-failed text when the message is null.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExceptionMessageProvider extends Lambda implements Function0 {

    public final Exception exception;

    public ExceptionMessageProvider(Exception exception) {
        super(0);
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        var message = this.exception.getMessage();
        if (message == null)
            message = "生成失败";
        return message;
    }
}
