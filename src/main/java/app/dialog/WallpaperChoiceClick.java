/*
 * Opens a list of four background choices when clicked: wallpaper (changeable in personalisation
 * settings), pure white, pure black and custom solid colour. The choice is handled by
 * FlipOptionHandler, which receives the onPicked callback and the dialog.
 */
package app.dialog;

import android.view.View;

import app.ui.BaseActivity;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WallpaperChoiceClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final BaseActivity $context;
    public final DialogBuilder $dialog;
    /**
     * Takes an Integer and a Boolean. It is not called here; it is only passed on to
     * FlipOptionHandler.
     */
    public final Function2<Integer, Boolean, Unit> $onPicked;

    public WallpaperChoiceClick(BaseActivity baseActivity, Function2<? super Integer, ? super Boolean, Unit> function2, DialogBuilder dialogBuilder) {
        super(1);
        this.$context = baseActivity;
        this.$onPicked = (Function2<Integer, Boolean, Unit>) function2;
        this.$dialog = dialogBuilder;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The current dialog is not dismissed here; closing it, if at all, is left to
        // FlipOptionHandler, which holds the dialog.
        AppUtils.showListDialog(this.$context, new String[]{"壁纸（可去个性化中更换）", "纯白", "纯黑", "自定义纯色"}, new FlipOptionHandler(this.$onPicked, this.$dialog));
        return Unit.INSTANCE;
    }
}
