/*
 * Provides the toast text saying a selection must not end after the start time of the event
 * currently being timed.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidSelectionMessage extends Lambda implements Function0 {

    public static final InvalidSelectionMessage INSTANCE = new InvalidSelectionMessage();

    public InvalidSelectionMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "选区结束时间不能超过正在计时的起始时间";
    }
}
