/*
 * Binds each Plan into an item_plan2 card with title, remark, unit, punched count and total, punch
 * times, days since the repeat rule's start, colour tints, cycle hint and a progress ring with a
 * percent label. Every colour use parses the same ARGB string of the plan through ColorUtils, and
 * the rule is read through AppUtils. Long presses go to ItemActionLongClick with this adapter and
 * the holder.
 */
package plan.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.NumberFormat;

import format.NumberFormatter;
import app.event3.ItemActionLongClick;
import app.model.Plan;
import app.model.RepeatRule;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.ColorUtils;
import app.util.DateUtils;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.ProgressCircle;

public final class PlanAdapter extends BaseQuickAdapter<Plan, BaseViewHolder> {

  /**
   * Callback taking a row holder, the same shape as DragStartCallback.
   */
  public Function1<? super BaseViewHolder, Unit> dragStarter;

  /**
   * Percent formatter with at most two fraction digits, so 0.375 shows as 37.5%.
   */
  public final NumberFormat percentFormat;

  /**
   * Today's day stamp, taken once when the adapter is created rather than on every bind.
   */
  public final int todayEpochDay;

  public PlanAdapter() {
    super(R.layout.item_plan2, null);
    RequestOptions bannerOptions =
        new RequestOptions().transform(new MultiTransformation<>(
            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(ColorUtils.dp(8))
        ));
    todayEpochDay = DateUtils.toDayStamp(System.currentTimeMillis());

    percentFormat = NumberFormat.getPercentInstance();
    percentFormat.setMaximumFractionDigits(2);
  }

  @Override
  public void convert(BaseViewHolder holder, Plan plan) {
    TextView tvPunchCount = holder.getView(R.id.tv_punch_count);
    TextView tvPunchUnit = holder.getView(R.id.tv_punch_unit);
    View viewPoint = holder.getView(R.id.view_point);
    TextView tvPunchSize = holder.getView(R.id.tv_punch_size);
    TextView tvTotal = holder.getView(R.id.tv_total_count);
    TextView tvDayCount = holder.getView(R.id.tv_day_count);
    ProgressCircle progressCircle = holder.getView(R.id.progress_circle);
    ImageView ivBg = holder.getView(R.id.iv_bg);
    TextView tvPercent = holder.getView(R.id.tv_percent);
    holder.getView(R.id.view_shadow);

    tvPunchUnit.setText(plan.getUnit());

    double punchedCount = plan.getPunchedCount();
    tvPunchCount.setText(NumberFormatter.format(PlanUtils.getDisplayPunchedCount(plan)));

    tvTotal.setText(PlanUtils.formatTotal(plan));
    tvPunchSize.setText(plan.getPunchedSize() + "次");

    RepeatRule rule = AppUtils.getRepeatRule(plan);
    // Without a rule the start date falls back to 0, which hides the days block and its divider
    // below.
    int startDate = rule != null ? rule.getStartDate() : 0;
    holder.setGone(R.id.ll_days, startDate == 0).setGone(R.id.line_days, startDate == 0);
    // Counts the start day itself as day one: start stamp 100 and today 104 give 5; a start in the
    // future is clamped to 0.
    int day = Math.max(0, todayEpochDay - startDate + 1);
    tvDayCount.setText(day + "天");

    ColorUtils.tint(ColorUtils.parseColor(plan.getColorArgb()), viewPoint.getBackground());
    ColorUtils.tint(ColorUtils.parseColor(plan.getColorArgb()), ivBg.getBackground());

    RepeatRule hintRule = AppUtils.getRepeatRule(plan);
    String cycleHint;
    // Empty when there is no rule or the rule has no description, so setText gets an empty string
    // instead of null.
    if (hintRule == null || (cycleHint = AppUtils.describeCycle(hintRule)) == null) {
      cycleHint = "";
    }
    holder
        .setText(R.id.tv_title, plan.getTitle())
        .setText(R.id.tv_remark, plan.getRemark())
        .setText(R.id.tv_cycle_hint, cycleHint);

    // 设置进度条颜色
    progressCircle.getBackgroundPaint().setColor(ColorUtils.withAlpha(0.4F, ColorUtils.parseColor(plan.getColorArgb())));
    progressCircle.getProgressPaint().setColor(ColorUtils.parseColor(plan.getColorArgb()));
    // Progress is punched count over total, e.g. 3 of 8 gives 0.375; the label then formats the
    // value stored in the ring rather than the raw ratio.
    progressCircle.setPresent((float) (punchedCount / plan.getTotal()));
    Float present = progressCircle.getPresent();
    tvPercent.setText(percentFormat.format(present));

    holder.itemView.setOnLongClickListener(new ItemActionLongClick(this, holder, 3));
  }
}
