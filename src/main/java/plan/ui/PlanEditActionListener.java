/*
 * One click listener class serves several controls on the plan edit screen, and the action is
 * picked by a clickType fixed at construction. The actions are opening a bottom-sheet unit picker,
 * a tag selector, a start-date picker, a delete confirmation or a plan-type list, or switching the
 * repeat cycle to type 8. Each dialog gets a callback object built on the activity, and that
 * object writes the choice back to the activity. The listener keeps no state of its own beyond the
 * activity and the type.
 */
package plan.ui;

import android.view.View;
import android.widget.TextView;

import common.AppUtils;
import app.dialog.BottomConfig;
import app.dialog.ConfigSlideAnimation;
import app.dialog.DatePickerDialogInitializer;
import app.dialog.DialogStyleConfig;
import app.dialog.TagEditorSetup;
import app.dialog.UnitPickerDialog;
import app.dialog2.DialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import util.ColorUtils;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.plan.PlanEditActivity;

public final class PlanEditActionListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. Values 0 to 4 pick specific actions, and any other value
     * falls through to the plan-type chooser.
     */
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
                // Plan types 0 and 2 cannot have a unit picked, so a toast explains why and no
                // dialog opens. Every other type reaches the picker.
                if (ctx.getPlan().getPlanType() == 0) {
                    ColorUtils.showToast(PlanEditActivity.TagUnitHintText.INSTANCE);
                    return;
                } else if (ctx.getPlan().getPlanType() == 2) {
                    ColorUtils.showToast(PlanEditActivity.TypeUnitHintText.INSTANCE);
                    return;
                } else {
                    // The unit text currently shown is passed to the picker, together with a
                    // UnitChangeListener that reports the chosen unit back to the activity.
                    String item_ = ((TextView) ctx.findCachedView(R.id.tv_unit)).getText().toString();
                    final PlanEditActivity.UnitChangeListener cb = new PlanEditActivity.UnitChangeListener(ctx);
                    Intrinsics.checkNotNullParameter(item_, "item_");
                    DialogBuilder dialog = new DialogBuilder(ctx);
                    dialog.config(BottomConfig.INSTANCE);
                    dialog.covert(R.layout.dialog_unit, new UnitPickerDialog(ctx, item_, cb));
                    dialog.show();
                    return;
                }
            }
            case 1: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // The activity's current tag list goes to the tag editor, along with
                // TagBindIdsUpdater, which receives the edited selection.
                final ArrayList selectList_ = ctx.tagItems;
                final PlanEditActivity.TagBindIdsUpdater setupData = new PlanEditActivity.TagBindIdsUpdater(ctx);
                Intrinsics.checkNotNullParameter(selectList_, "selectList_");
                DialogBuilder dialog = new DialogBuilder(ctx);
                dialog.config(ConfigSlideAnimation.INSTANCE);
                dialog.covert(R.layout.dialog_event_tag_select, new TagEditorSetup(ctx, selectList_, setupData));
                dialog.show();
                return;
            }
            case 2: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // The cycle's start date stamp is converted to milliseconds to seed the picker.
                // The chosen date comes back through StartDateListener.
                long millis = DateUtils.toMillis(ctx.cycle.getStartDate());
                PlanEditActivity.StartDateListener listener = new PlanEditActivity.StartDateListener(ctx);
                DialogBuilder dialog = new DialogBuilder(ctx);
                dialog.config(DialogStyleConfig.INSTANCE);
                dialog.covert(R.layout.dialog_date_time_new, new DatePickerDialogInitializer(millis, "起始日期", listener));
                dialog.show();
                return;
            }
            case 3: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // The warning text is longer for plan type 1: it says every punch under the plan
                // is deleted as well. DeletePlanAction is handed to the dialog and is not run
                // here.
                AppUtils.showConfirmDialog(ctx, 0, "删除计划", ctx.getPlan().getPlanType() == 1 ? "删除后不可恢复，且会将该计划下的所有打卡全部删除，确认要删除吗？" : "删除后不可恢复，确认要删除吗？", null, null, null, new PlanEditActivity.DeletePlanAction(ctx), 242);
                return;
            }
            case 4: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // The cycle type is set first, then the per-type views, then the hint, so that
                // both refreshes see type 8.
                ctx.cycle.setType(8);
                ctx.updateEveryTypeViews();
                ctx.updateHint();
                return;
            }
            default: {
                int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                // A plan's type can only be chosen while the plan is being created. An existing
                // plan gets a toast instead.
                if (!ctx.isNewPlan) {
                    ColorUtils.showToast(PlanEditActivity.CreatedTypeLockedText.INSTANCE);
                    return;
                } else {
                    String[] typeNames = ctx.typeNames;
                    // Arrays.copyOf hands the dialog its own copy of the type names, so the
                    // activity's array is not shared with it.
                    AppUtils.showListDialog(ctx, (String[]) Arrays.copyOf(typeNames, typeNames.length), new PlanEditActivity.PlanTypeChangeListener(ctx));
                    return;
                }
            }
        }
    }
    /**
     * Holds the activity, which every branch reads and passes to dialogs and callbacks, and the
     * type that picks the branch.
     */
    public PlanEditActionListener(PlanEditActivity activity, int clickType) {
        this.clickType = clickType;
        this.activity = activity;
    }
}
