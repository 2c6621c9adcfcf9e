/*
 * Handles child-view clicks in a color list shown inside a dialog. A tap on the color card passes
 * the adapter item at that position to the callback, and a tap on the settings icon opens the
 * color-edit screen. Either tap then dismisses the dialog, while clicks on any other child view
 * return early and leave it open. The four collaborators are kept as Object and cast only when a
 * click arrives.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.functions.Function1;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.dialog2.DialogBuilder;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.color.ColorSetActivity;
import me.selvinix.solitude.feature.color.ColorSystemEditActivity;

/**
 * 基色列表点击处理类
 *
 * @param dialog   color picker dialog
 * @param adapter  system color adapter
 * @param context  activity context for launching child activities
 * @param callback color callback
 */
public final class ColorCardClickListener implements OnItemChildClickListener {

    public final Object dialog;
    public final Object adapter;
    public final Object context;
    public final Object callback;

    /**
     * The parameter order (callback, adapter, dialog, context) differs from the field order, so
     * callers must pass arguments in this exact sequence.
     */
    public ColorCardClickListener(Object callback, Object adapter, Object dialog, Object context) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        final Function1 colorCallback = (Function1) this.callback;
        final BaseQuickAdapter colorAdapter = (ColorSetActivity.SystemColorAdapter) this.adapter;
        final DialogBuilder colorDialog = (DialogBuilder) this.dialog;
        final Activity activity = (Activity) this.context;
        final int id = view.getId();
        if (id != R.id.color_card) {
            if (id != R.id.iv_setting) {
                return;
            }
            // The list position is shifted down by three before launching, so position 5 opens
            // entry 2. A position below 3 yields a negative index.
            ColorSystemEditActivity.Companion.start(activity, i - 3);
        } else if (colorCallback != null) {
            colorCallback.invoke(colorAdapter.getItem(i));
        }
        // Reached for both handled ids, including a card tap when the callback is null.
        colorDialog.dismiss();
    }
}
