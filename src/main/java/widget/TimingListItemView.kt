package widget

import android.content.Context
import android.content.Intent
import android.view.View
import app.appwidget.BaseAppWidget
import app.event2.TaskUtilsKt
import app.model.Event
import app.model.EventTypeItem
import app.util.DateUtils
import me.selvinix.solitude.R
import util.ColorUtils

/**
 * One category card of the timing-list widget: colour, title and today's duration (the running
 * part included when it is the category being timed). A tap starts timing of that category.
 */
class TimingListItemView(
    context: Context,
    item: EventTypeItem,
    duration: Long,
    cardAlpha: Int,
    currentEvent: EventTypeItem?,
    timingRecord: Event?,
    widgetId: Int
) : BaseAppWidget(context, widgetId, R.layout.item_event_type_card) {
    init {
        // Matched by localId, so a different instance of the same category still counts.
        val isCurrent = currentEvent != null && currentEvent.localId == item.localId
        // A startTime of 0 means no timing is running.
        val running = timingRecord != null && timingRecord.startTime != 0L
        // The !! is covered by running. Example: duration 3,600,000 ms plus a start 60,000 ms ago
        // gives 3,660,000.
        val total = duration + if (isCurrent && running) DateUtils.now() - timingRecord!!.startTime else 0L

        setImageTint(R.id.iv_bg, ColorUtils.parseColor(item.colorArgb))
        setViewAlpha(R.id.iv_bg, cardAlpha)
        setTextViewText(R.id.tv_type, item.title)
        setTextColor(R.id.tv_type, TaskUtilsKt.getTextColor(item))
        setTextColor(R.id.tv_duration, TaskUtilsKt.getTextColor(item))
        // A zero total hides the text rather than showing a zero duration.
        if (total > 0L) {
            setViewVisibility(R.id.tv_duration, View.VISIBLE)
            setText(R.id.tv_duration, DateUtils.formatDuration(total, true))
        } else {
            hideView(R.id.tv_duration)
        }
        // The point marks the category being timed.
        setViewVisibility(R.id.fl_point, if (isCurrent && running) View.VISIBLE else View.GONE)

        // Fill-in intent: its extras tell the click handler which category and which widget were
        // tapped.
        val click = Intent()
        click.action = "me_selvinix_solitude_timing_list_click_item"
        click.putExtra("typeId", item.localId)
        click.putExtra("appWidgetId", widgetId)
        setOnClickFillInIntent(R.id.ll_root, click)
    }
}
