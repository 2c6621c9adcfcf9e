package app.dialog;

/**
 * Supplies the toast text shown when no category is chosen.
 */
public final class NoCategoryText extends aa.j_2 implements z9.a_2<String> {
    public static final NoCategoryText INSTANCE = new NoCategoryText();

    public NoCategoryText() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "请选择分类";
    }
}
