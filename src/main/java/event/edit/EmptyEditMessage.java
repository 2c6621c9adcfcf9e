/*
 * Supplies the fixed prompt that ActionClickListener shows as a toast when edit is pressed with an
 * empty selection.
 */
package event.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyEditMessage extends Lambda<String> implements Function0<String> {
    public static final EmptyEditMessage INSTANCE = new EmptyEditMessage();

    public EmptyEditMessage() {
        super(0);
    }

    @Override
    public String invoke() {
        return "请选择要编辑的事件";
    }
}
