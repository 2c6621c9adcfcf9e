/*
 * A list adapter for one plan. It mixes day headers (type 1) with punch rows (type 2). The plan
 * field must be set before binding, because every row reads its colour, unit and title from it,
 * and binding while plan is null throws. Two display flags are read from stored settings when the
 * adapter is built, so a later change to those settings only affects adapters created after it.
 */
package plan.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import common.AppUtils;
import app.manager.HourIconMap;
import format.NumberFormatter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.date.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.model.DayItem;
import app.model.Plan;
import app.model.Punch;
import util.ColorUtils;
import app.util.DateUtils;
import ui.ViewUtils;

import me.selvinix.solitude.R;

public final class PlanPunchAdapter extends BaseMultiItemQuickAdapter {
    /**
     * The plan whose colour, unit and title every row uses. It must be assigned before the list
     * binds.
     */
    public Plan plan;
    public boolean compactMode;
    public final boolean showSunIcon;
    public PlanPunchAdapter() {
        super();
        addItemType(1, R.layout.item_event_date);
        addItemType(2, R.layout.item_plan_punch);
        // Compact mode holds when the stored plan-tab-view setting reads 0. The setting is read
        // only here, at construction.
        this.compactMode = ((Number) AppUtils.get(Integer.valueOf(0), "kv_config_plan_tab_view")).intValue() == 0;
        // The hour icon is shown when the sun-icon setting reads 1.
        this.showSunIcon = ((Number) AppUtils.get(Integer.valueOf(1), "config_event_show_sun_icon")).intValue() == 1;
    }
    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        MultiItemEntity itemTyped = (MultiItemEntity) item;
        Intrinsics.checkNotNullParameter(itemTyped, "item");
        Plan plan = this.plan;
        if (plan != null) {
            int color = ColorUtils.parseColor(plan.getColorArgb());
            // Item types other than 1 and 2 bind nothing.
            int itemType = itemTyped.getItemType();
            if (itemType == 1) {
                DayItem dayItem = (DayItem) itemTyped;
                View view = (TextView) holder.getView(R.id.tv_date);
                long millis = DateUtils.toMillis(dayItem.getDayStamp());
                // The header text is the date formatted with chineseDate(), a space, the weekday
                // name and a trailing space.
                StringBuilder dateText = new StringBuilder(String.valueOf(DateUtils.format(millis, DateFormatter.INSTANCE.chineseDate()))).append(" ");
                String weekDay = DateFormatter.getWeekdayName(DateUtils.toCalendar(millis));
                BaseViewHolder baseViewHolder = holder.setText(R.id.tv_date, dateText.append(weekDay).append(" ").toString());
                baseViewHolder.setTextColor(R.id.tv_date, color);
                Drawable background = view.getBackground();
                Intrinsics.checkNotNullExpressionValue(background, "tvDate.background");
                // The header background is tinted with the plan colour at 0.1 alpha, so it shows a
                // faint shade of the text colour.
                ColorUtils.tint(ColorUtils.withAlpha(0.1f, color), background);
            } else if (itemType == 2) {
                Punch punch = (Punch) itemTyped;
                TextView timeView = (TextView) holder.getView(R.id.tv_punch_time);
                TextView planView = (TextView) holder.getView(R.id.tv_plan);
                TextView countView = (TextView) holder.getView(R.id.tv_punch_count);
                ImageView timeIcon = (ImageView) holder.getView(R.id.iv_time);
                holder.getView(R.id.cl_content);
                Plan plan2 = this.plan;
                if (plan2 != null) {
                    BaseViewHolder baseViewHolder2 = holder.setText(R.id.tv_unit, plan2.getUnit());
                    String bindId = punch.getBindId();
                    // The remark shows the punch's bind id and is hidden when that id is null or
                    // empty.
                    baseViewHolder2.setGone(R.id.tv_remark, bindId == null || bindId.length() == 0).setText(R.id.tv_remark, punch.getBindId());
                    holder.setGone(R.id.iv_time, !this.showSunIcon);
                    // The time text is visible only in compact mode. The hour icon line above
                    // hides the icon when the sun setting is off.
                    ViewUtils.setVisible(timeView, this.compactMode);
                    timeView.setText(DateUtils.format(punch.getPunchTime(), DateFormatter.INSTANCE.shortTime()));
                    Drawable background2 = planView.getBackground();
                    Intrinsics.checkNotNullExpressionValue(background2, "tvPlan.background");
                    // The field is read again and checked before each use. Every failed check
                    // throws the same uninitialized-property exception.
                    Plan plan3 = this.plan;
                    if (plan3 != null) {
                        ColorUtils.tint(ColorUtils.parseColor(plan3.getColorArgb()), background2);
                        Plan plan4 = this.plan;
                        if (plan4 != null) {
                            planView.setText(plan4.getTitle());
                            // Zero and positive counts get a "+" prefix, and negatives get none:
                            // 2.0 shows as "+" followed by the formatted 2, while -1.0 shows only
                            // the formatter's text.
                            countView.setText((punch.getPunchCount() < 0.0d ? "" : "+").concat(NumberFormatter.format(punch.getPunchCount())));
                            // The icon resource is looked up by the punch's hour. checkNotNull
                            // throws if the map has no entry for that hour.
                            Object obj = HourIconMap.HOUR_ICONS.get(DateUtils.hourOf(punch.getPunchTime()));
                            Intrinsics.checkNotNull(obj);
                            timeIcon.setImageResource(((Number) obj).intValue());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("plan");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("plan");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("plan");
                throw null;
            }
        } else {
            // Binding any row while plan is null throws Kotlin's uninitialized-property exception
            // instead of drawing the row.
            Intrinsics.throwUninitializedPropertyAccessException("plan");
            throw null;
        }
    }
}
