/*
 * Binds a mixed list of event rows and date header rows into RecyclerView items. Event rows are
 * clipped to the window from startBound to endBound: times outside it show as 00:00 or 23:59 with
 * the real time beside them. The full duration appears in brackets when it differs from the
 * visible part. Display options are read once from settings when the adapter is built. Listeners
 * are attached on every bind and share selectionManager, which decides whether a tap selects an
 * event or opens an editor.
 */
package app.event3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseActivity;
import common.AppUtils;
import collections.ArrayUtils;
import app.date.DateFormatter;
import app.event2.TaskUtilsKt;
import app.feature.click.FeatureClickListener;
import app.manager.DataManager;
import app.manager.HourIconMap;
import app.model.DayItem;
import app.model.Event;
import app.model.EventTypeItem;
import util.ColorUtils;
import app.util.DateUtils;
import ui.ViewUtils;
import event.edit.MultiSelectView;
import kotlin.jvm.internal.Intrinsics;

import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.FlowView;

public final class EventAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public final BaseActivity context;
    /**
     * Supplies eventTypeMap, which convert uses to look up each event's type by its type id.
     */
    public final DataManager dateFormatter;
    /**
     * Set to true in the constructor and final, so convert always takes the editable side of its
     * view swaps.
     */
    public final boolean editable;
    /**
     * Read once from the "event_show_detail" setting, default 0, so a later change only applies to
     * a new adapter. In detail mode the tags, the end-time view and the remark line are hidden.
     */
    public final boolean showDetail;
    public final boolean showSunIcon;
    public final int styleOption;
    public final MultiSelectView selectionManager;
    /**
     * Lower and upper edges of the visible window, compared directly with event start and end
     * times. Both are 0 until the owner sets them.
     */
    public long startBound;
    public long endBound;

    public EventAdapter(BaseActivity baseActivity) {
        super((List) null);
        this.context = baseActivity;
        this.dateFormatter = DataManager.holder.getInstance();
        this.editable = true;
        this.showDetail = ((Number) AppUtils.get(0, "event_show_detail")).intValue() == 1;
        this.showSunIcon = ((Number) AppUtils.get(1, "config_event_show_sun_icon")).intValue() == 1;
        this.styleOption = ((Number) AppUtils.get(0, "config_event_style_opt")).intValue();
        // Type 0 is an event row and type 1 a date header. Type 2 rows get this layout, but
        // convert binds nothing into them.
        addItemType(0, R.layout.item_event);
        addItemType(1, R.layout.item_event_date);
        addItemType(2, R.layout.item_plan_punch);
        this.selectionManager = new MultiSelectView(baseActivity);
        ColorUtils.getColor(baseActivity, R.color.black_t2);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, MultiItemEntity itemTyped) {
        Intrinsics.checkNotNullParameter(itemTyped, "item");
        int itemType = itemTyped.getItemType();
        if (itemType != 0) {
            if (itemType == 1) {
                // Date headers show the day's date in the chineseDate pattern, then its weekday
                // name, then a trailing space.
                long dayStart = DateUtils.toMillis(((DayItem) itemTyped).getDayStamp());
                baseViewHolder.setText(R.id.tv_date, DateUtils.format(dayStart, DateFormatter.INSTANCE.chineseDate()) + " " + DateFormatter.getWeekdayName(DateUtils.toCalendar(dayStart)) + " ");
            }
        } else {
            Event event = (Event) itemTyped;
            // Holds the event's full length, end minus start, which is compared below with the
            // part inside the window.
            long endTime = event.getEndTime() - event.getStartTime();
            long visibleDuration = ArrayUtils.getVisibleDuration(event, this.startBound, this.endBound);
            View view = baseViewHolder.getView(R.id.view_selected);
            View linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_time);
            View tv_remark = (TextView) baseViewHolder.getView(R.id.tv_remark);
            TextView tvType = (TextView) baseViewHolder.getView(R.id.tv_type);
            // The start and end views trade places depending on the editable flag
            boolean editable = this.editable;
            // Since editable is always true, the "start" holders point to tv_real_end and
            // tv_span_end, and the "end" holders to tv_real_start and tv_date_span.
            TextView tvRealStart = (TextView) baseViewHolder.getView(editable ? R.id.tv_real_end : R.id.tv_real_start);
            TextView tvRealEnd = (TextView) baseViewHolder.getView(!editable ? R.id.tv_real_end : R.id.tv_real_start);
            TextView tvFirst = (TextView) baseViewHolder.getView(editable ? R.id.tv_span_end : R.id.tv_date_span);
            TextView tvSecond = (TextView) baseViewHolder.getView(editable ? R.id.tv_date_span : R.id.tv_span_end);
            TextView tv_real_duration = (TextView) baseViewHolder.getView(R.id.tv_real_duration);
            View cl_content = baseViewHolder.getView(R.id.cl_content);
            FlowView flow_view = (FlowView) baseViewHolder.getView(R.id.tag_view);
            ArrayList infoTagList = ArrayUtils.getTags(event);
            flow_view.setItems(infoTagList);
            boolean showDetail = this.showDetail;
            // Tags are shown only outside detail mode and only when the event has at least one.
            ViewUtils.setGone(flow_view, showDetail || infoTagList.isEmpty());
            boolean hideSunIcon = !this.showSunIcon;
            baseViewHolder.setGone(R.id.iv_time, hideSunIcon);
            // Alpha and text size are set on every bind, so a recycled view never keeps another
            // row's styling.
            tvFirst.setAlpha(1.0f);
            tvSecond.setAlpha(0.4f);
            tvFirst.setTextSize(14.0f);
            tvSecond.setTextSize(12.0f);
            // An event that starts before the window shows 00:00 plus its real start as month, day
            // and time. For example, with startBound 1000 and a start of 500, the formatted value
            // 500 appears beside 00:00.
            if (event.getStartTime() < this.startBound) {
                ViewUtils.setVisible(tvRealStart);
                tvRealStart.setText(DateUtils.format(event.getStartTime(), DateFormatter.INSTANCE.monthDayTime()));
                tvFirst.setText("00:00");
            } else {
                tvFirst.setText(DateUtils.formatHourMinute(event.getStartTime()));
                ViewUtils.setInvisible(tvRealStart, true);
            }
            ViewUtils.setInvisible(tvSecond, showDetail);
            // Likewise, an end past endBound shows 23:59 plus the real end time; otherwise the
            // real-end view is marked gone.
            if (event.getEndTime() > this.endBound) {
                ViewUtils.setVisible(tvRealEnd);
                tvRealEnd.setText(DateUtils.format(event.getEndTime(), DateFormatter.INSTANCE.monthDayTime()));
                tvSecond.setText("23:59");
            } else {
                tvSecond.setText(DateUtils.formatHourMinute(event.getEndTime()));
                ViewUtils.setGone(tvRealEnd, true);
            }
            // When the whole event lies inside the window the two lengths match and the bracket is
            // hidden. A 3-hour event with 1 hour inside shows 1 hour in tv_duration and 3 hours in
            // brackets.
            if (endTime == visibleDuration) {
                ViewUtils.setGone(tv_real_duration, true);
            } else {
                ViewUtils.setVisible(tv_real_duration);
                tv_real_duration.setText("(" + DateUtils.formatDuration(endTime, false) + ")");
            }
            EventTypeItem eventTypeItem = this.dateFormatter.eventTypeMap.get(event.getTypeId());
            // Attribute 2 marks a gap row. It gets an empty label and the fixed text for
            // unrecorded time, and its selection marker is always hidden.
            if (event.getAttr() == 2) {
                TaskUtilsKt.bindEmptyLabel(tvType);
                baseViewHolder.setText(R.id.tv_remark, "没有记录的时间");
                ViewUtils.setGone(view, true);
            } else {
                TaskUtilsKt.bindLabel(tvType, eventTypeItem);
                baseViewHolder.setText(R.id.tv_remark, ArrayUtils.getRemarkText(event));
                ViewUtils.setGone(view, !this.selectionManager.isSelected(event));
            }
            // The icon is picked by the hour of the start time; if that hour has no entry, the
            // check below throws instead of binding a blank icon.
            Object obj2 = HourIconMap.HOUR_ICONS.get(DateUtils.hourOf(event.getStartTime()));
            Intrinsics.checkNotNull(obj2);
            BaseViewHolder iconHolder = baseViewHolder.setImageResource(R.id.iv_time, ((Number) obj2).intValue());
            boolean hideRemark;
            // The remark line is hidden in detail mode. Otherwise it shows when either the event's
            // own remark or its type's remark is non-empty; a missing type counts as an empty
            // remark.
            if (!showDetail) {
                String remark = event.getRemark();
                if (remark == null || remark.length() == 0) {
                    String typeRemark;
                    if (eventTypeItem != null) {
                        typeRemark = eventTypeItem.getRemark();
                    } else {
                        typeRemark = null;
                    }
                    hideRemark = typeRemark == null || typeRemark.length() == 0;
                } else {
                    hideRemark = false;
                }
            } else {
                hideRemark = true;
            }
            iconHolder.setGone(R.id.tv_remark, hideRemark).setText(R.id.tv_duration, DateUtils.formatDuration(visibleDuration, false));
            View.OnClickListener listener;
            // With style 1, each child view gets its own handler. With any other style, the type,
            // time, remark and tag views all call cl_content.performClick, so every tap lands on
            // cl_content's listener.
            if (this.styleOption == 1) {
                tvType.setOnClickListener(new EventPanelClickListener(this, cl_content, event, 0));
                flow_view.setOnClickListener(new EventPanelClickListener(this, cl_content, event, 1));
                tv_remark.setOnClickListener(new FeatureClickListener(this, cl_content, event, 1));
                // This is mode 0, which opens the time editor, or during multi-select passes the
                // tap to cl_content.
                linearLayout.setOnClickListener(new EventItemClickListener(this, cl_content, event));
                listener = new EventPanelClickListener(this, event, view);
            } else {
                tvType.setOnClickListener(new EventViewClickListener(cl_content, 1));
                linearLayout.setOnClickListener(new PanelRootClickListener(cl_content, 1));
                tv_remark.setOnClickListener(new PanelClickListener(cl_content, 2));
                flow_view.setOnClickListener(new EventViewClickListener(cl_content, 2));
                // This is mode 1 with the selection marker, so a tap toggles selection and the
                // marker during multi-select and opens the event dialog otherwise.
                listener = new EventItemClickListener(this, event, view);
            }
            cl_content.setOnClickListener(listener);
            // Long-click listeners are attached whatever the style.
            cl_content.setOnLongClickListener(new EventLongClickListener(event, this, view, 1));
            tv_remark.setOnLongClickListener(new FoldLongClickListener(cl_content, 1));
            linearLayout.setOnLongClickListener(new ModeLongClickListener(cl_content, 2));
            flow_view.setOnLongClickListener(new PanelLongClickListener(cl_content, 1));
            tvType.setOnLongClickListener(new FoldLongClickListener(cl_content, 2));
        }
    }
}
