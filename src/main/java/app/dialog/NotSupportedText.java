package app.dialog;

/**
 * Supplies the toast text shown for an unsupported option.
 */
public final class NotSupportedText extends aa.j_2 implements z9.a_2<String> {
    public static final NotSupportedText INSTANCE = new NotSupportedText();

    public NotSupportedText() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "暂不支持此方式";
    }
}
