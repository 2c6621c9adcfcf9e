package app.dialog;

import com.selvinix.devhelper.widget.dialog.TBackground;

/**
 * Background config that sets the TBackground field c to zero.
 */
public final class BackgroundConfig extends aa.j_2 implements z9.l_2<TBackground, p9.i_2> {
    public static final BackgroundConfig INSTANCE = new BackgroundConfig();

    public BackgroundConfig() {
        super(1);
    }

    @Override
    public final p9.i_2 invoke(TBackground tBackground) {
        TBackground tBackground2 = tBackground;
        aa.i_2.f(tBackground2, "$this$background");
        tBackground2.c = 0.0f;
        return p9.i_2.a;
    }
}
