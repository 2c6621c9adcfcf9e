/*
 * A second click listener for the plan edit screen, which also picks its action from a fixed
 * clickType. Two branches forward the click to another view, the tag row or the unit text, so that
 * view's own listener does the work. The other branches open a type picker, a day-count input, an
 * end-date picker or a colour picker, or switch the cycle to type 7. Results come back through
 * callback objects made on the activity, or through PlanEditActivityEndDateCallback for the end
 * date.
 */
package plan.ui;

import android.view.View;

import collections.CollectionUtils;
import common.AppUtils;
import app.dialog.DatePickerDialogInitializer;
import app.dialog.DialogStyleConfig;
import app.dialog.DialogStyleConfig2;
import app.dialog.PlanPickerDialog;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import util.ColorUtils;
import app.util.DateUtils;

import java.util.ArrayList;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import me.selvinix.solitude.widget.colorpicker.ColorPickerDialog;

public final class PlanEditClickListener implements View.OnClickListener {
    public final int clickType;
    public final PlanEditActivity activity;
    @Override
    public final void onClick(View view) {
        int type = this.clickType;
        PlanEditActivity ctx = this.activity;
        switch (type) {
            case 0: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // performClick runs whatever listener the tag row has, so this control acts the
                // same as tapping that row.
                ctx.findCachedView(R.id.ll_tag).performClick();
                return;
            }
            case 1: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // The picker gets an ArrayList built from the activity's type items.
                // TypeBindIdsUpdater receives what is picked.
                ArrayList list = CollectionUtils.toArrayList(ctx.typeItems);
                PlanEditActivity.TypeBindIdsUpdater cb = new PlanEditActivity.TypeBindIdsUpdater(ctx);
                DialogBuilder dialog = new DialogBuilder(ctx);
                dialog.config(new DialogStyleConfig2(ctx));
                dialog.covert(R.layout.dialog_list2, new PlanPickerDialog(list, cb));
                dialog.show();
                return;
            }
            case 2: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // The count is inclusive: with start 10 and end 14 the prefill is 14 - 10 + 1 = 5.
                // Any result of 1 or less, such as an unset end of 0, leaves the input empty.
                int days = ctx.cycle.getEndData() - ctx.cycle.getStartDate() + 1;
                AppUtils.showInputDialog(ctx, "设置天数", "请输入天数", days > 1 ? String.valueOf(days) : "", 0, 0, 2, false, new PlanEditActivity.EndDateListener(ctx), 368);
                return;
            }
            case 3: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // An end date of 0 counts as unset, and the picker then opens at the current time.
                long millis = ctx.cycle.getEndData() == 0 ? System.currentTimeMillis() : DateUtils.toMillis(ctx.cycle.getEndData());
                PlanEditActivityEndDateCallback cb2 = new PlanEditActivityEndDateCallback(ctx);
                DialogBuilder dialog = new DialogBuilder(ctx);
                dialog.config(DialogStyleConfig.INSTANCE);
                dialog.covert(R.layout.dialog_date_time_new, new DatePickerDialogInitializer(millis, "结束日期", cb2));
                dialog.show();
                return;
            }
            case 4: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                int[] presetColors = ColorPickerDialog.PRESET_COLORS;
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder();
                // The picker starts from the plan's current colour.
                builder.dialogType = 1;
                // With presets off and the alpha slider on, the user edits a custom ARGB colour,
                // including its transparency.
                builder.allowPresets = false;
                builder.color = ColorUtils.parseColor(ctx.getPlan().getColorArgb());
                builder.showAlphaSlider = true;
                builder.show(ctx);
                return;
            }
            case 5: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // Switches the cycle to type 7. This branch also refreshes the N-day label before
                // the hint.
                ctx.cycle.setType(7);
                ctx.updateEveryTypeViews();
                ctx.updateNDayLabel();
                ctx.updateHint();
                return;
            }
            default: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // Any other type forwards the click to the unit text view, which runs whatever
                // listener that view has.
                ctx.findCachedView(R.id.tv_unit).performClick();
                return;
            }
        }
    }
    public PlanEditClickListener(PlanEditActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }
}
