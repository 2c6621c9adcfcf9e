/*
 * Handles the three edit actions of the analysis screen, picked by the action code given at
 * construction: 0 opens a color picker seeded with the entity's color, 1 offers a two-entry list
 * whose choice goes to BindTypeCallback, and any other value shows a confirmation dialog carrying
 * DeleteAction. All three branches only build and show dialogs; any change to the analysis happens
 * in the callbacks, which wrap the same activity.
 */
package app.analysis.listener;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import collections.ArrayUtils;
import common.AppUtils;
import me.selvinix.solitude.feature.analysis.AnalysisEditActivity;
import me.selvinix.solitude.feature.analysis.DeleteAction;
import me.selvinix.solitude.feature.analysis.BindTypeCallback;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

public final class AnalysisEditClickListener2 implements View.OnClickListener {
    public final int action;
    public final AnalysisEditActivity activity;

    public AnalysisEditClickListener2(AnalysisEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AnalysisEditActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = AnalysisEditActivity.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                int[] presetColors = ColorPickerDialog.PRESET_COLORS;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                builder.dialogType = 1;
                builder.allowPresets = false;
                // The picker starts from the entity's current color.
                builder.color = ArrayUtils.colorOf(activity.getEntity());
                builder.showAlphaSlider = true;
                builder.show(activity);
                return;
            case 1:
                int i2 = AnalysisEditActivity.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only two fixed labels are offered; changing their count or order has to stay in
                // step with what BindTypeCallback does with the chosen entry.
                AppUtils.showListDialog(activity, new String[]{"分类", "标签"}, new BindTypeCallback(activity));
                return;
            default:
                int i3 = AnalysisEditActivity.DEFAULT_KEY;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // DeleteAction is only passed to the dialog helper; this listener deletes nothing
                // by itself.
                AppUtils.showConfirmDialog(activity, 0, "删除分析", "删除后不可恢复，确认删除吗？", null, null, null, new DeleteAction(activity), 242);
                return;
        }
    }
}
