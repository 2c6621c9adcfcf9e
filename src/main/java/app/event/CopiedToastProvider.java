package app.event;

/**
 * Supplies the toast text lazily, so the string is only built when the toast is shown.
 */
public final class CopiedToastProvider extends aa.Lambda implements z9.Function0 {
    public static final CopiedToastProvider INSTANCE = new CopiedToastProvider();

    @Override
    public final Object invoke() {
        return "已复制到剪贴板";
    }

    public CopiedToastProvider() {
        super(0);
    }
}
