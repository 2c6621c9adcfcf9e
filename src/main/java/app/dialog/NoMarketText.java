package app.dialog;

/**
 * Supplies the toast text shown when no app store is installed.
 */
public final class NoMarketText extends aa.j_2 implements z9.a_2<String> {
    public static final NoMarketText INSTANCE = new NoMarketText();

    public NoMarketText() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "请至少安装一个应用市场";
    }
}
