package event.edit;

import functions.Function0;
import runtime.LambdaBase;

/**
 * Supplies the hint shown when delete is pressed with no events selected.
 */
public final class EmptyDeleteMessage extends LambdaBase implements Function0<String> {
    public static final EmptyDeleteMessage INSTANCE = new EmptyDeleteMessage();

    public EmptyDeleteMessage() {
        super(0);
    }

    @Override
    public String invoke() {
        return "请选择要删除的事件";
    }
}
