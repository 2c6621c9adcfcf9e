package app.event;

import functions.Function0;
import runtime.LambdaBase;

/**
 * Supplies the text of the tip shown after events are added.
 */
public final class AddSuccessMessage extends LambdaBase implements Function0 {

    public static final AddSuccessMessage INSTANCE = new AddSuccessMessage();

    public AddSuccessMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "添加成功";
    }
}
