package app.dialog;

import android.view.View;

import base.BaseActivity;
import common.AppUtils;
import dialog.DialogBuilder;

/**
 * Opens the background choice list, with wallpaper, white, black or a custom color.
 */
public final class WallpaperChoiceClick extends aa.j_2 implements z9.l_2<View, p9.i_2> {
    public final BaseActivity $context;
    public final DialogBuilder $dialog;
    public final z9.p_2<Integer, Boolean, p9.i_2> $onPicked;

    public WallpaperChoiceClick(BaseActivity baseActivity, z9.p_2<? super Integer, ? super Boolean, p9.i_2> function2, DialogBuilder dialogBuilder) {
        super(1);
        this.$context = baseActivity;
        this.$onPicked = (z9.p_2<Integer, Boolean, p9.i_2>) function2;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final p9.i_2 invoke(View view) {
        aa.i_2.f(view, "it");
        // The option order decides which index FlipOptionHandler receives, so changing it changes
        // what each index means.
        AppUtils.showListDialog(this.$context, new String[]{"壁纸（可去个性化中更换）", "纯白", "纯黑", "自定义纯色"}, new FlipOptionHandler(this.$onPicked, this.$dialog));
        return p9.i_2.a;
    }
}
