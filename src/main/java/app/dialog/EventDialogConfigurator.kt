/*
 * Fills the event-view options dialog. It places the card below the status bar, labels each option
 * row from a value stored under an AppUtils key, and binds each row to its own click handler. Nine
 * of the twelve handlers receive onSortChanged and the dialog; the timeline and style rows get the
 * activity instead. The speech row is hidden unless TextSpeaker is ready. Its label is kept in
 * step with playback by a progress listener that re-reads the tts state on the UI thread.
 */
package app.dialog

import android.app.Activity
import android.speech.tts.UtteranceProgressListener
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.manager.TextSpeaker
import me.selvinix.solitude.R
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import common.AppUtils
import util.ColorUtils

class EventDialogConfigurator(
    private val activity: Activity,
    private val onSortChanged: (Int) -> Unit
) : (DialogHolder, DialogBuilder) -> Unit {

    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        val cardView = holder.getView<View>(R.id.card_view)
        (cardView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ColorUtils.dp(50) + app.util.DeviceMetrics.getStatusBarHeight(activity)

        // In each of these labels a stored 0 picks the first text and any other value picks the
        // second.
        holder.setText(R.id.tv_sort, if (AppUtils.get(0, "event_sort") == 0) "时间轴倒序" else "时间轴正序")
        holder.setText(
            R.id.tv_no_record,
            if (AppUtils.get(0, "event_show_no_record") == 0) "显示未记录" else "隐藏未记录"
        )
        holder.setText(
            R.id.tv_simple_view,
            if (AppUtils.get(0, "event_show_detail") == 0) "显示简略视图" else "显示详细视图"
        )
        holder.setText(
            R.id.tv_summary,
            if (AppUtils.get(0, "config_event_hide_daily_summary") == 0) "隐藏每日总结" else "显示每日总结"
        )
        // This read passes 1 as the first argument, where every other option passes 0.
        holder.setText(
            R.id.tv_show_sun,
            if (AppUtils.get(1, "config_event_show_sun_icon") == 0) "显示轴视图太阳图标" else "隐藏轴视图太阳图标"
        )
        holder.setGone(R.id.ll_speak, !TextSpeaker.getInstance().ready)
        // Reads the tts again on each call instead of capturing it. A null tts therefore shows the
        // start label.
        fun refreshSpeakText() {
            val tts = TextSpeaker.getInstance().tts
            holder.setText(
                R.id.tv_speak,
                if (tts != null && tts.isSpeaking) "停止语音播报" else "开始语音播报"
            )
        }

        refreshSpeakText()

        // Any listener already set on the tts is replaced. Utterance callbacks are not delivered
        // on the main thread, so each one posts the refresh to the UI thread. When tts is null no
        // listener is set, and the label changes only when the dialog is built.
        TextSpeaker.getInstance().tts?.setOnUtteranceProgressListener(object :
            UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                activity.runOnUiThread { refreshSpeakText() }
            }

            override fun onDone(utteranceId: String?) {
                activity.runOnUiThread { refreshSpeakText() }
            }

            override fun onError(utteranceId: String?) {
                activity.runOnUiThread { refreshSpeakText() }
            }
        })
        // The copy and paste rows get the same two arguments as the toggles, through their own
        // handler classes.
        holder.setOnClick(
            R.id.ll_event_sort,
            SortToggleClick(onSortChanged, dialog)
        )
        holder.setOnClick(
            R.id.ll_copy,
            ConfirmSelectionAction(onSortChanged, dialog)
        )
        holder.setOnClick(
            R.id.ll_paste,
            FixedValueClickListener(onSortChanged, dialog)
        )
        holder.setOnClick(
            R.id.ll_no_record,
            NoRecordToggleClick(onSortChanged, dialog)
        )
        holder.setOnClick(
            R.id.ll_simple_view,
            ShowDetailToggle(onSortChanged, dialog)
        )
        holder.setOnClick(
            R.id.ll_summary,
            DailySummaryToggle(onSortChanged, dialog)
        )
        // The timeline row and the style row take the activity, so they can work beyond this
        // dialog's views.
        holder.setOnClick(
            R.id.ll_display_show,
            OpenTimeLineClick(activity, dialog)
        )
        holder.setOnClick(
            R.id.ll_speak,
            TextToSpeechToggle(onSortChanged, dialog)
        )
        holder.setOnClick(
            R.id.ll_export_today,
            DialogSelectClick(onSortChanged, dialog)
        )
        holder.setOnClick(
            R.id.ll_show_sun,
            SunIconToggleClick(onSortChanged, dialog)
        )
        holder.setOnClick(
            R.id.ll_style,
            TimeLineOptionDialogListener(activity, dialog, onSortChanged)
        )
        // A click on the root, outside the option rows, dismisses the dialog.
        holder.setOnClick(
            R.id.cl_root,
            DismissDialogOnClick(dialog)
        )
    }
}
