/*
 * Supplies a fixed prompt string on demand; the shared INSTANCE means callers need not allocate
 * one per use.
 */
package event.edit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyDeleteMessage extends Lambda<String> implements Function0<String> {
    public static final EmptyDeleteMessage INSTANCE = new EmptyDeleteMessage();

    public EmptyDeleteMessage() {
        super(0);
    }

    @Override
    public String invoke() {
        return "请选择要删除的事件";
    }
}
