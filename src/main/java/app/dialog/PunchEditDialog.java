/*
 * Fills and wires a dialog for adding or editing one punch of a plan. The plan's colour tints the
 * swatch and both buttons, and its title, unit and counts fill the fields. With no punch given, a
 * new Punch is built from the plan and the punch index; an existing punch turns the buttons into
 * delete and modify. After the initial texts are written, two text watchers link the punch-count
 * and total-count fields, and the time, cycle, confirm and delete listeners plus the builder's
 * pending action all share one punch. The static text helpers set the view's tag to true around
 * each write.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import click.PunchActionClick;
import app.click2.DialogClickListener;
import common.AppUtils;
import app.date.DateFormatter;
import kotlin.Unit;
import format.NumberFormatter;
import kotlin.jvm.functions.Function2;
import launch.ParamValidator;
import me.selvinix.solitude.R;
import app.model.Plan;
import app.model.Punch;
import plan.ui.PlanUtils;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ColorUtils;
import app.util.DateUtils;
import ui.ViewUtils;

public final class PunchEditDialog extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {

    public final int punchIndex$inlined;
    public final Plan plan$inlined;
    public final Punch punch$inlined;
    public final Activity activity$inlined;

    public PunchEditDialog(int punchIndex, Plan plan, Punch punch, Activity activity) {
        super(2);

        this.punchIndex$inlined = punchIndex;
        this.plan$inlined = plan;
        this.punch$inlined = punch;
        this.activity$inlined = activity;
    }

    @Override
    public Unit invoke(DialogHolder dialogHolder, DialogBuilder dialogBuilder) {

        EditText etPunchCount =
                (EditText) ParamValidator.findView(dialogHolder, "$this$covert", dialogBuilder, "dialog", R.id.et_punch_count);

        EditText etTotalCount =
                (EditText) dialogHolder.getView(R.id.et_total_count);

        EditText etRemark = (EditText) dialogHolder.getView(R.id.et_remark);

        View viewColor = dialogHolder.getView(R.id.view_color);

        TextView tvTitle = (TextView) dialogHolder.getView(R.id.tv_plan_title);
        TextView tvUnit = (TextView) dialogHolder.getView(R.id.tv_unit);
        TextView tvUnit2 = (TextView) dialogHolder.getView(R.id.tv_unit2);

        TextView tvTime = (TextView) dialogHolder.getView(R.id.tv_punch_time);
        LinearLayout llRoot = (LinearLayout) dialogHolder.getView(R.id.ll_root);

        TextView tvOk = (TextView) dialogHolder.getView(R.id.tv_ok);
        TextView tvNo = (TextView) dialogHolder.getView(R.id.tv_no);

        TextView tvPunchCycle =
                (TextView) dialogHolder.getView(R.id.tv_punch_cycle);

        dialogHolder.lastView = etPunchCount;

        final Punch punchItem = this.punch$inlined;
        final int punchIndex = this.punchIndex$inlined;
        final Plan planItem = this.plan$inlined;

        // The index lives in a mutable IntRef shared with the cycle click listener, so a change
        // made through that listener is seen through the same box.
        IntRef punchIndexHolder = new IntRef();
        punchIndexHolder.element = punchIndex;

        // Parsed once; the swatch and the confirm button take the full colour and the cancel
        // button the same colour at 0.2 alpha.
        int color = ColorUtils.parseColor(
                planItem.getColorArgb()
        );

        {
            Drawable bg = viewColor.getBackground();
            // Each background must be non-null; the Kotlin check throws otherwise, before that
            // view is tinted.
            Intrinsics.checkNotNullExpressionValue(bg, "viewColor.background");
            ColorUtils.tint(color, bg);
        }

        {
            Drawable bg = tvOk.getBackground();
            Intrinsics.checkNotNullExpressionValue(bg, "tvOk.background");
            ColorUtils.tint(color, bg);
        }

        {
            Drawable bg = tvNo.getBackground();
            Intrinsics.checkNotNullExpressionValue(bg, "tvNo.background");

            ColorUtils.tint(
                    ColorUtils.withAlpha(0.2f, color),
                    bg
            );
        }

        tvTitle.setText(planItem.getTitle());

        tvUnit.setText(planItem.getUnit());

        tvUnit2.setText(planItem.getUnit());

        // The cycle label is the punch index converted to milliseconds and formatted as a date.
        tvPunchCycle.setText(
                DateUtils.formatDate(
                        DateUtils.toMillis(punchIndexHolder.element)
                )
        );

        String punchJson = planItem.getPunchJson();

        // A plan without punchJson is treated as an empty string, so the field shows just a plus
        // sign at this point.
        if (punchJson == null) {
            punchJson = "";
        }

        etPunchCount.setText("+" + punchJson);

        etPunchCount.setSelectAllOnFocus(true);

        etTotalCount.setText(
                NumberFormatter.format(
                        PlanUtils.getDisplayPunchedCount(planItem)
                )
        );

        Punch finalPunch = punchItem;
        // Captured before a new punch replaces the null, so isNew keeps recording whether the
        // caller passed a punch.
        final boolean isNew = (finalPunch == null);

        if (!isNew) {

            // For an existing punch, the negative button is relabelled to delete and its
            // visibility is set to true.
            tvNo.setText("删除");

            ViewUtils.setVisible(tvNo, true);

            tvOk.setText("修改");
        }

        if (finalPunch == null) {

            // A new punch takes a fresh local id, the plan's id and punch type, the index as its
            // stamp and the current time.
            finalPunch = new Punch();

            finalPunch.setLocalId(
                    AppUtils.newLocalId()
            );

            finalPunch.setPlanId(
                    planItem.getLocalId()
            );

            finalPunch.setBindType(
                    planItem.getPunchType()
            );

            finalPunch.setPunchStamp(
                    punchIndexHolder.element
            );

            String pj = planItem.getPunchJson();

            double punchCount = 0.0;

            // The default count parses punchJson as a double: the text 2.5 gives 2.5, while null
            // or non-numeric text gives 0.0.
            if (pj != null) {

                Double count =
                        StringsKt.toDoubleOrNull(pj);

                if (count != null) {
                    punchCount = count;
                }
            }

            finalPunch.setPunchCount(punchCount);

            finalPunch.setPunchTime(
                    DateUtils.now()
            );
        }

        etRemark.setText(finalPunch.getBindId());

        // Only a new punch's count is added to the plan's punched count: with 10 punched and a new
        // count of 2 the total field shows 12, while editing an existing punch shows 10.
        double punchCount =
                isNew ? finalPunch.getPunchCount() : 0.0;

        double totalCount =
                ((double) planItem.getPunchedCount()) + punchCount;

        // These writes replace the texts set above and happen before the watchers are added, so no
        // watcher sees them.
        setPunchCountText(
                etPunchCount,
                finalPunch.getPunchCount()
        );

        setTotalCountText(
                etTotalCount,
                totalCount
        );

        setPunchTimeText(
                tvTime,
                finalPunch
        );

        // Each watcher gets its own field, the other count field, isNew, the plan and the punch,
        // so the two count fields are wired the same way round.
        TimeDiffTextWatcher totalWatcher =
                new TimeDiffTextWatcher(
                        etTotalCount,
                        isNew,
                        planItem,
                        finalPunch,
                        etPunchCount
                );

        etTotalCount.addTextChangedListener(totalWatcher);

        PunchCountTextWatcher countWatcher =
                new PunchCountTextWatcher(
                        etPunchCount,
                        isNew,
                        planItem,
                        finalPunch,
                        etTotalCount
                );

        etPunchCount.addTextChangedListener(countWatcher);

        // PunchActionClick serves both the time label and the negative button, told apart by its
        // last argument, 5 here and 6 below; the time label itself is passed in with the punch.
        tvTime.setOnClickListener(
                new PunchActionClick(
                        this.activity$inlined,
                        finalPunch,
                        tvTime,
                        5
                )
        );

        tvPunchCycle.setOnClickListener(
                new DialogItemClick(
                        this.activity$inlined,
                        planItem,
                        punchIndexHolder,
                        finalPunch,
                        tvPunchCycle,
                        1
                )
        );

        // Confirm receives the same punch object the other listeners hold, along with the count
        // and remark fields and the builder.
        tvOk.setOnClickListener(
                new DialogClickListener(
                        finalPunch,
                        etPunchCount,
                        etRemark,
                        dialogBuilder,
                        2
                )
        );

        tvNo.setOnClickListener(
                new PunchActionClick(
                        this.activity$inlined,
                        finalPunch,
                        dialogBuilder,
                        6
                )
        );

        dialogBuilder.pendingAction =
                new RemarkCloseAction(
                        etRemark,
                        finalPunch,
                        this.activity$inlined
                );

        return Unit.INSTANCE;
    }

    /**
     * Formats the stored punch time twice, once as a date and once as a short time, and joins the
     * two with a space.
     */
    public static final void setPunchTimeText(TextView tvTime, Punch punchItem) {

        long punchTime = punchItem.getPunchTime();

        String datePart =
                DateUtils.format(
                        punchTime,
                        DateFormatter.INSTANCE.chineseDate()
                );

        String timePart =
                DateUtils.format(
                        punchItem.getPunchTime(),
                        DateFormatter.INSTANCE.shortTime()
                );

        tvTime.setText(
                datePart + " " + timePart
        );
    }

    /**
     * Positive counts get a leading plus sign, zero clears the field and negatives keep the
     * formatter's own output, so a count formatted as 3 shows as +3. The tag is true only for the
     * duration of the write.
     */
    public static final void setPunchCountText(EditText editText, double count) {

        editText.setTag(true);

        String text;

        if (count > 0.0) {
            text = "+" + NumberFormatter.format(count);
        } else if (count == 0.0) {
            text = "";
        } else {
            text = NumberFormatter.format(count);
        }

        editText.setText(text);

        editText.setTag(false);
    }

    /**
     * Same tag bracket as setPunchCountText, but the total is written with no sign handling, and
     * zero shows as formatted rather than empty.
     */
    public static final void setTotalCountText(EditText editText, double count) {

        editText.setTag(true);

        editText.setText(
                NumberFormatter.format(count)
        );

        editText.setTag(false);
    }
}
