/*
 * Binds Event records to item_event rows and clips each event to the [rangeStart, rangeEnd] window
 * for display. It can also insert placeholder gap events for untracked time. Data enters through
 * setNewInstance, which sorts by start time ascending. It then either drops gap events (attr 2) or
 * fills the gaps between events up to a time limit. The result goes to submitSorted, which
 * re-sorts by the saved "event_sort" preference and hands the list to the base adapter. convert
 * then renders each row: sortReversed swaps which text views hold the start and end, and
 * styleOption chooses the click listeners.
 */
package app.event3;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.date.DateFormatter;
import event.edit.MultiSelectView;
import app.event2.TaskUtilsKt;
import app.log.Logger2;
import app.manager.DataManager;
import app.manager.HourIconMap;
import app.manager.TimingManager;
import app.model.Event;
import app.model.EventTypeItem;
import app.ui.BaseActivity;
import util.ColorUtils;
import app.util.DateUtils;
import collections.ArrayUtils;
import collections.CollectionUtils;
import common.AppUtils;
import ui.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import me.selvinix.solitude.R;
import me.selvinix.solitude.widget.FlowView;
import kotlin.collections.CollectionsKt;

public final class EventListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public final BaseActivity context;

    /**
     * Looked up by an item's type id in convert to label the row and to find the type's remark.
     */
    public final DataManager typeRepository;

    /**
     * When true, the tags, the remark and the dimmed end time are hidden in every row.
     */
    public boolean showDetail;

    /**
     * True when the "event_sort" setting is 1. It sorts rows latest-first and swaps the start and
     * end view ids in convert.
     */
    public boolean sortReversed;

    /**
     * Decides whether the hour icon (iv_time) is shown.
     */
    public boolean showSunIcon;

    /**
     * Value 1 gives each sub-view a listener that receives the item. Any other value gives them
     * listeners that get only the row root.
     */
    public int styleOption;

    /**
     * Range bounds use the same millisecond clock as event times and
     * DateUtils.now(). Events are clipped to them for display.
     */
    public long rangeStart;

    /**
     * Events ending after this show their full end date, and their clipped end is shown as
     * "23:59".
     */
    public long rangeEnd;

    /**
     * When true, setNewInstance inserts gap events between recorded ones; when false, it removes
     * gap events.
     */
    public boolean fillGaps;

    /**
     * Its isSelected result decides whether a row's selection marker is visible.
     */
    public final MultiSelectView selectionHelper;

    public EventListAdapter(BaseActivity context) {
        super(R.layout.item_event, (List) null);
        this.context = context;
        this.typeRepository = DataManager.holder.getInstance();

        // Settings are stored as ints, and 1 means enabled. Every flag here defaults to 0 except
        // the sun icon, which defaults to 1 and so is shown.
        this.showDetail = ((Number) AppUtils.get((Object) 0, "event_show_detail")).intValue() == 1;

        this.sortReversed = ((Number) AppUtils.get((Object) 0, "event_sort")).intValue() == 1;

        this.showSunIcon = ((Number) AppUtils.get((Object) 1, "config_event_show_sun_icon")).intValue() == 1;

        this.styleOption = ((Number) AppUtils.get((Object) 0, "config_event_style_opt")).intValue();
        this.selectionHelper = new MultiSelectView(context);
        ColorUtils.getColor(context, R.color.black_t2);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object data) {
        TextView tvEventType;
        Event item = (Event) data;
        // duration is the full length. adjustedDuration is what getVisibleDuration returns for the
        // range, and it is what tv_duration displays.
        long duration = item.getEndTime() - item.getStartTime();
        long adjustedDuration = ArrayUtils.getVisibleDuration(item, this.rangeStart, this.rangeEnd);
        TextView tvEventType2 = (TextView) helper.getView(R.id.tv_type);
        View viewSelected = helper.getView(R.id.view_selected);
        View llTimeArea = (LinearLayout) helper.getView(R.id.ll_time);
        // The ids are swapped when sortReversed is set, so these names describe the role, not the
        // id. tvFullyEnd is filled with the full start date, tvFullyStart with the full end date,
        // tvLessStart with the short start time and tvLessEnd with the short end time.
        TextView tvFullyEnd = (TextView) helper.getView(this.sortReversed ? R.id.tv_real_end : R.id.tv_real_start);
        TextView tvFullyStart = (TextView) helper.getView(this.sortReversed ? R.id.tv_real_start : R.id.tv_real_end);
        TextView tvLessStart = (TextView) helper.getView(this.sortReversed ? R.id.tv_span_end : R.id.tv_date_span);
        TextView tvLessEnd = (TextView) helper.getView(this.sortReversed ? R.id.tv_date_span : R.id.tv_span_end);
        TextView tvPeriodDuration = (TextView) helper.getView(R.id.tv_real_duration);
        View rootView = helper.getView(R.id.cl_content);
        FlowView tagView = (FlowView) helper.getView(R.id.tag_view);
        View tvRemark = (TextView) helper.getView(R.id.tv_remark);
        ArrayList tags = ArrayUtils.getTags(item);
        tagView.setItems(tags);
        // Tags are hidden in detail mode and also when the event has none.
        ViewUtils.setGone(tagView, this.showDetail || tags.isEmpty());
        // The start time is shown emphasised and the end time dimmed. This is reset on every bind
        // because view holders are reused.
        tvLessStart.setAlpha(1.0f);
        tvLessEnd.setAlpha(0.4f);
        tvLessStart.setTextSize(14.0f);
        tvLessEnd.setTextSize(12.0f);
        // An event that began before the range shows its full month-day-time start, and its
        // clipped start reads "00:00".
        if (item.getStartTime() < this.rangeStart) {
            ViewUtils.setVisible(tvFullyEnd);
            tvFullyEnd.setText(DateUtils.format(item.getStartTime(), DateFormatter.INSTANCE.monthDayTime()));
            tvLessStart.setText("00:00");
        } else {
            tvLessStart.setText(DateUtils.format(item.getStartTime(), DateFormatter.INSTANCE.shortTime()));
            // In reversed order the unused view is GONE and takes no space. Otherwise it is
            // INVISIBLE and keeps its space.
            if (this.sortReversed) {
                ViewUtils.setGone(tvFullyEnd, true);
            } else {
                ViewUtils.setInvisible(tvFullyEnd, true);
            }
        }
        ViewUtils.setGone(tvLessStart, false);
        if (this.sortReversed) {
            ViewUtils.setGone(tvLessEnd, this.showDetail);
        } else {
            ViewUtils.setInvisible(tvLessEnd, this.showDetail);
        }
        if (item.getEndTime() > this.rangeEnd) {
            // If the full start date was shown (the event started before the range), it stays
            // visible. Otherwise it collapses to GONE, so only the full end date takes space.
            ViewUtils.setGone(tvFullyEnd, !ViewUtils.isVisible(tvFullyEnd));
            ViewUtils.setVisible(tvFullyStart);
            tvFullyStart.setText(DateUtils.format(item.getEndTime(), DateFormatter.INSTANCE.monthDayTime()));
            tvLessEnd.setText("23:59");
        } else {
            tvLessEnd.setText(DateUtils.format(item.getEndTime(), DateFormatter.INSTANCE.shortTime()));
            if (this.sortReversed) {
                ViewUtils.setInvisible(tvFullyStart, true);
            } else {
                ViewUtils.setGone(tvFullyStart, true);
            }
        }
        int level = Logger2.level;
        Logger2.log("tvEnd:" + ViewUtils.isVisible(tvLessEnd) + " tvStart:" + ViewUtils.isVisible(tvLessStart));
        Logger2.log("event.endTime>endUTCTime:" + (item.getEndTime() > this.rangeEnd) + " isReverse:" + this.sortReversed + "  event.startTime<startUTCTime:" + (item.getStartTime() < this.rangeStart));
        // The full length appears in parentheses only when it differs from the visible duration.
        if (duration == adjustedDuration) {
            ViewUtils.setGone(tvPeriodDuration, true);
        } else {
            ViewUtils.setVisible(tvPeriodDuration);
            tvPeriodDuration.setText("(" + DateUtils.formatDuration(duration, false) + ")");
        }
        // This may be null when the type id is not in the map. The remark visibility check below
        // handles that case.
        EventTypeItem eventType = this.typeRepository.eventTypeMap.get(item.getTypeId());
        // Gap events get an empty label and a fixed remark, and they never show the selection
        // marker.
        if (item.getAttr() == 2) {
            TaskUtilsKt.bindEmptyLabel(tvEventType2);
            helper.setText(R.id.tv_remark, "没有记录的时间");
            tvEventType = tvEventType2;
            ViewUtils.setGone(viewSelected, true);
        } else {
            TextView textView = tvEventType2;
            TaskUtilsKt.bindLabel(textView, eventType);
            tvEventType = textView;
            helper.setText(R.id.tv_remark, ArrayUtils.getRemarkText(item));
            ViewUtils.setGone(viewSelected, !this.selectionHelper.isSelected(item));
        }
        // checkNotNull throws if HOUR_ICONS has no icon for the start hour.
        Object drawableId = HourIconMap.HOUR_ICONS.get(DateUtils.hourOf(item.getStartTime()));
        Intrinsics.checkNotNull(drawableId);
        View rootView2 = rootView;
        TextView tvType = tvEventType;
        // The remark is hidden in detail mode, or when both the event's remark and its type's
        // remark are empty.
        helper.setImageResource(R.id.iv_time, ((Number) drawableId).intValue()).setGone(R.id.iv_time, true ^ this.showSunIcon).setGone(R.id.tv_remark, this.showDetail || (TextUtils.isEmpty(item.getRemark()) && (eventType == null || TextUtils.isEmpty(eventType.getRemark())))).setText(R.id.tv_duration, DateUtils.formatDuration(adjustedDuration, false));
        rootView2.setOnLongClickListener(new EventLongClickListener(item, this, viewSelected, 0));
        // In style 1 the sub-view listeners receive the item and the adapter. Otherwise they get
        // only the row root, and only the root's listener receives the item.
        if (this.styleOption == 1) {
            tvType.setOnClickListener(new PanelEventClickListener(0, rootView2, item, this));
            tagView.setOnClickListener(new EventClickListener(this, rootView2, item));
            llTimeArea.setOnClickListener(new ActionClickListener(this, rootView2, item, 1));
            tvRemark.setOnClickListener(new PanelEventClickListener(1, rootView2, item, this));
            rootView2.setOnClickListener(new EventClickListener(2, viewSelected, item, this));
        } else {
            tvType.setOnClickListener(new PanelClickListener(rootView2, 0));
            llTimeArea.setOnClickListener(new EventViewClickListener(rootView2, 0));
            tvRemark.setOnClickListener(new PanelRootClickListener(rootView2, 0));
            tagView.setOnClickListener(new PanelClickListener(rootView2, 1));
            rootView2.setOnClickListener(new EventClickListener(0, viewSelected, item, this));
        }
        // The long-click listeners are the same in both styles.
        tvRemark.setOnLongClickListener(new ModeLongClickListener(rootView2, 0));
        llTimeArea.setOnLongClickListener(new PanelLongClickListener(rootView2, 0));
        tagView.setOnLongClickListener(new FoldLongClickListener(rootView2, 0));
        tvType.setOnLongClickListener(new ModeLongClickListener(rootView2, 1));
    }

    /**
     * Re-reads "event_sort" so that a changed preference takes effect on the next submission. A
     * null list is passed through as null.
     */
    public final void submitSorted(List<Event> list) {
        List sortedWith;
        if (list != null) {
            this.sortReversed = ((Number) AppUtils.get((Object) 0, "event_sort")).intValue() == 1;
            sortedWith = CollectionUtils.toArrayList(CollectionsKt.sortedWith(list, this.sortReversed ? new EventStartDescComparator() : new EventStartAscComparator()));
        } else {
            sortedWith = null;
        }
        // This calls the base method directly; calling the override here would recurse back into
        // gap handling.
        super.setNewInstance(sortedWith);
    }

    /**
     * Every data submission goes through here. The ascending sort is needed first because gap
     * detection compares neighbouring events.
     */
    @Override
    public final void setNewInstance(List list) {
        ArrayList items;
        int level = Logger2.level;
        if (list != null) {
            List sorted = CollectionsKt.sortedWith(list, new EventStartAscOrderComparator());
            items = CollectionUtils.toArrayList(sorted);
        } else {
            items = null;
        }
        // When the range lies entirely in the future, the sorted list is passed on unchanged, with
        // no filtering and no gap filling.
        if (DateUtils.now() < this.rangeStart) {
            submitSorted(items);
            return;
        }
        if (!this.fillGaps) {
            // Without gap filling, placeholder gap events are dropped.
            ArrayList filtered = null;
            if (items != null) {
                ArrayList kept = new ArrayList();
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    Event event = (Event) element;
                    if (!(event.getAttr() == 2)) {
                        kept.add(element);
                    }
                }
                filtered = CollectionUtils.toArrayList(kept);
            }
            submitSorted(filtered);
            return;
        }
        // Gaps are filled up to now, the end of the range, or the start of the running event.
        long endTimeLimit = DateUtils.now();
        Event currentEvent = TimingManager.Companion.getInstance().getCurrentEvent();
        // A running event that starts before rangeEnd caps the limit; a start below 1 is treated
        // as no running event. Example: at 15:00, with a running event that began at 14:30, the
        // limit is 14:30. When viewing a past day with nothing running, now exceeds rangeEnd, so
        // the limit becomes rangeEnd.
        if (currentEvent.getStartTime() >= 1 && currentEvent.getStartTime() < this.rangeEnd) {
            endTimeLimit = currentEvent.getStartTime();
        } else if (endTimeLimit > this.rangeEnd) {
            endTimeLimit = this.rangeEnd;
        }
        ArrayList newList = new ArrayList();
        // With no events, a single gap covers rangeStart up to the limit, but only if the limit is
        // later than rangeStart.
        if (items == null || items.isEmpty()) {
            if (endTimeLimit > this.rangeStart) {
                newList.add(createGapEvent(this.rangeStart, endTimeLimit));
            }
        } else if (items.size() == 1) {
            long firstEventStart = ((Event) items.get(0)).getStartTime();
            long firstEventEnd = ((Event) items.get(0)).getEndTime();
            // Gaps of 1000 ms or less are ignored. For example, an event that starts 800 ms after
            // rangeStart gets no leading gap.
            if (firstEventStart - this.rangeStart > 1000) {
                newList.add(createGapEvent(this.rangeStart, firstEventStart));
            }
            newList.add(items.get(0));
            if (endTimeLimit - firstEventEnd > 1000) {
                newList.add(createGapEvent(firstEventEnd, endTimeLimit));
            }
        } else {
            // The general case adds a leading gap, a gap between each consecutive pair, and a
            // trailing gap up to the limit. Events that overlap their predecessor give a negative
            // difference, so no gap is added between them.
            Event firstData = (Event) CollectionsKt.first(items);
            if (firstData.getStartTime() - this.rangeStart > 1000) {
                newList.add(createGapEvent(this.rangeStart, firstData.getStartTime()));
            }
            Event previousData = null;
            Iterator iterator2 = items.iterator();
            while (iterator2.hasNext()) {
                Event currentData = (Event) iterator2.next();
                if (previousData != null && currentData.getStartTime() - previousData.getEndTime() > 1000) {
                    newList.add(createGapEvent(previousData.getEndTime(), currentData.getStartTime()));
                }
                newList.add(currentData);
                previousData = currentData;
            }
            Event lastData = (Event) CollectionsKt.last(items);
            if (endTimeLimit - lastData.getEndTime() > 1000) {
                newList.add(createGapEvent(lastData.getEndTime(), endTimeLimit));
            }
        }
        submitSorted(newList);
    }

    // Placeholder for untracked time; attr 2 marks such gap events.
    public static Event createGapEvent(long startTime, long endTime) {
        // Each call assigns a fresh local id, so gap events rebuilt on a later submission have new
        // ids.
        Event event = new Event();
        event.setLocalId(AppUtils.newLocalId());
        event.setAttr(2);
        event.setStartTime(startTime);
        event.setEndTime(endTime);
        return event;
    }
}
