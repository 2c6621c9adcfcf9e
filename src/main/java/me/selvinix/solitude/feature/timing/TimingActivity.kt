/*
 * Runs the screen for timing one event at a time. It shows a wallpaper, the event's category, a
 * remark field, the current time or the elapsed time, and an estimate countdown. All event state
 * is read from TimingManager.currentEvent: loadData fills the views, and updateTypeAndButton and
 * updateDurationViews redraw them whenever bus events arrive or the button is pressed. The switch
 * button passes the typed remark to startTiming, then clears the field and redraws. The nested
 * classes implement Kotlin function types, so they can be handed out as callbacks that change the
 * estimate, move the start time or open the task editor.
 */
package me.selvinix.solitude.feature.timing

import android.graphics.Typeface
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import app.event4.BusEvent
import ui.ViewUtils
import app.date.DateFormatter
import app.date.SoftKeyboardAdjuster
import app.log.Logger2
import app.manager.DataManager
import app.manager.TimingManager
import app.model.Event
import app.model.Task
import common.AppUtils
import app.timing.TimingActionClick
import app.timing.TimingDateClick
import app.timing.TimingEstimateClick
import util.ColorUtils
import app.util.DateUtils
import com.bumptech.glide.Glide
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import me.selvinix.solitude.feature.task.TaskEditActivity2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class TimingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val dataStore = DataManager.holder.getInstance()
    @JvmField
    val eventController = TimingManager.getInstance()
    /**
     * Each view is resolved on first access and the result is cached, so none may be touched
     * before the layout from getLayoutId is set.
     */
    private val rl_layout by lazy { findViewById<View>(R.id.rl_layout) }
    private val et_thing by lazy { findViewById<EditText>(R.id.et_thing) }
    private val tv_flip by lazy { findViewById<TextView>(R.id.tv_flip) }
    private val iv_wallpaper by lazy { findViewById<ImageView>(R.id.iv_wallpaper) }
    private val btn_switch by lazy { findViewById<Button>(R.id.btn_switch) }
    private val tv_type_name by lazy { findViewById<TextView>(R.id.tv_type_name) }
    private val btn_estimate_time by lazy { findViewById<Button>(R.id.btn_estimate_time) }
    private val tv_duration by lazy { findViewById<TextView>(R.id.tv_duration) }
    private val tv_task by lazy { findViewById<TextView>(R.id.tv_task) }
    private val iv_light by lazy { findViewById<ImageView>(R.id.iv_light) }

    override fun initViews() {
        SoftKeyboardAdjuster(this).apply {
            contentView = rl_layout
            bindFocusViews(et_thing, et_thing)
        }
        // createFromAsset throws if the font file is missing from assets.
        tv_flip.typeface = Typeface.createFromAsset(ViewUtils.appContext().assets, "fonts/Aura.otf")
    }

    override fun loadData() {
        Glide.with(this)
                .load(AppUtils.get("", "config_wallpaper_path").let {
                    if (it.isEmpty()) {
                        R.mipmap.ic_wallpaper
                    } else {
                        it
                    }
                })
                .into(iv_wallpaper)
        updateTypeAndButton()
        updateDurationViews()
        et_thing.setText(eventController.currentEvent.remark)
        // Places the cursor after the restored remark so typing continues at the end.
        et_thing.setSelection(et_thing.text.length)

        //屏幕常亮
        updateScreenLight()
    }

    fun updateTypeAndButton() {
        val event = eventController.currentEvent
        val type = dataStore.eventTypeMap[event.typeId]
        // A startTime of 0 marks an event that has not started; the button then shows the start
        // label on green, otherwise the finish label on red.
        val isStart = event.startTime == 0L
        btn_switch.text = if (isStart) "开始" else "完成"
        btn_switch.background.setTint(ColorUtils.getColor(if (isStart) R.color.green_45B97C else R.color.red_ff6868))
        // A typeId missing from eventTypeMap shows the no-category label instead of failing.
        tv_type_name.text = type?.title ?: "无分类"
    }

    fun updateDurationViews() {
        val event = eventController.currentEvent
        val isStart = event.startTime == 0L

        // Not started: show the current time; running: show the elapsed time
        val durationText = if (isStart) {
            btn_estimate_time.setTextColor(ColorUtils.getColor(R.color.r_white))
            // An estimate of 0 means none is set, so the placeholder label is shown.
            if (event.estimateTime == 0L) {
                btn_estimate_time.text = "预估时间"
            } else
                btn_estimate_time.text = DateUtils.formatDuration(event.estimateTime, true)
            // In the idle branch this clock time, not a duration, becomes durationText.
            DateFormatter.INSTANCE.time().format(Date())
        } else {
            // DateUtils.now() is read again at 109, so these two values can differ by a few
            // milliseconds.
            val curUTCTimestamp = DateUtils.now() - (event.startTime)
            Logger2.log("curUTCTimestamp:${DateUtils.now()}   -- event.startTime:${event.startTime}")
            if (event.estimateTime > 0L) {
                // Example: start 10:00 with a 30-minute estimate gives an end of 10:30. At 10:20
                // the button is green with 10 minutes left; at 10:40 it is red with an overtime of
                // 10 minutes.
                val estimateEndTimestamp = event.startTime + event.estimateTime
                val now = DateUtils.now()
                btn_estimate_time.text = if (estimateEndTimestamp > now) {
                    btn_estimate_time.setTextColor(ColorUtils.getColor(R.color.green_45B97C))
                    DateUtils.formatDuration(estimateEndTimestamp - now, true)
                } else {
                    btn_estimate_time.setTextColor(ColorUtils.getColor(R.color.red_ff6868))

                    "超时\n${DateUtils.formatDuration(now - estimateEndTimestamp, true)}"
                }

            } else {
                btn_estimate_time.setTextColor(ColorUtils.getColor(R.color.r_white))
                btn_estimate_time.text = "预估时间"
            }
            // Elapsed time since startTime, formatted as the running duration.
            DateUtils.formatDuration(curUTCTimestamp, true)
        }
        tv_duration.text = durationText
    }

    override fun getLayoutId() = R.layout.activity_timing

    override fun bindListeners() {
        tv_flip.setOnClickListener(TimingActionClick(this, 0))

        tv_type_name.setOnClickListener(TimingEstimateClick(this, 0))
        tv_task.setOnClickListener(TimingDateClick(this, 0))

        iv_light.setOnClickListener(TimingActionClick(this, 1))
        ViewUtils.setOnClick(btn_switch) { view ->
            if (AppUtils.get(true, "config_pressed_haptic")) {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING or HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
            }
            // startTiming gets an empty remark if the text is null. The field is then cleared, and
            // both views are redrawn because startTime has changed.
            eventController.startTiming(remark = et_thing.text?.toString()?:"", context = this)
            et_thing.setText("")
            updateTypeAndButton()
            updateDurationViews()
        }
        btn_estimate_time.setOnClickListener(TimingEstimateClick(this, 1))
        tv_duration.setOnClickListener(TimingDateClick(this, 1))
    }

    override fun allowsBack() = true

    /**
     * Runs on the main thread because every branch updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            8 -> {
                updateDurationViews()
            }
            0 -> {
                // For type 0, the header is refreshed only when flags is 16, 1 or 2; other flags
                // are ignored.
                if ((intArrayOf(16, 1, 2))
                                .contains(event.flags))
                    updateTypeAndButton()
            }
            9 -> {
                updateTypeAndButton()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Persists the typed remark before the screen goes to the background.
        saveRemark()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Fires on both gaining and losing focus, so the remark is also saved when dialogs open
        // over the screen.
        saveRemark()
    }

    fun updateScreenLight() {
        // Defaults to off. The icon tint and the keep-screen-on window flag are kept in step with
        // this setting.
        val isLight = AppUtils.get(false, "lock_timing_screen_light")
        if (isLight) {
            ColorUtils.tint(ColorUtils.getColor(R.color.r_white), iv_light.drawable)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            ColorUtils.tint(ColorUtils.getColor(R.color.gray_c), iv_light.drawable)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    fun saveRemark() {
        // Writes only when the text differs from the stored remark, which avoids an update on
        // every pause or focus change.
        if (et_thing.text.toString() != eventController.currentEvent.remark) {
            eventController.updateTimingEvent { entity ->
                entity.remark = et_thing.text.toString()
            }
        }
    }


    /**
     * Resets the running event's estimate by passing ResetEstimateTimeAction to updateTimingEvent.
     */
    class ClearTimingAction(val activity: TimingActivity) : Function0<Unit> {
        override fun invoke() {
            activity.let {
                it.eventController.updateTimingEvent(ResetEstimateTimeAction.INSTANCE)
            }
        }
    }

    /**
     * Returns the label for switching the always-on screen on or off, depending on isLight.
     */
    class LightStateLabel(val isLight: Boolean) : Function0<String> {
        override fun invoke(): String {
            return if (isLight) "开启屏幕常亮" else "关闭屏幕常亮"
        }
    }

    /**
     * Stores the chosen estimate, in milliseconds, on the running event.
     */
    class EstimateTimeSetter(val activity: TimingActivity) : Function1<Long, Unit> {
        override fun invoke(estimateTime: Long) {
            activity.let {
                it.eventController.updateTimingEvent(SetEstimateTimeAction(estimateTime))
            }
        }
    }

    /**
     * Checks a chosen start time against the last finished event. Example: if the last event ran
     * 9:00–10:00, picking 9:30 trims its end to 9:30 and starts this one at 9:30, while picking
     * 8:50 shows an error. A future time is also rejected. A time exactly equal to the last start
     * passes the first check but is not trimmed, since both comparisons are strict.
     */
    class StartTimeSelectedHandler(val activity: TimingActivity, val event: Event) : Function1<Long, Unit> {
        override fun invoke(ms: Long) {
            // The local name is misleading: this is the DataManager, not the TimingManager.
            val eventController=activity.dataStore
            activity.let {
                if (!eventController.finishedEvents.isEmpty()) {
                    // Takes the last element of finishedEvents as the event to compare against.
                    val lastFinish = eventController.finishedEvents.last() as Event
                    if (ms < lastFinish.startTime) {
                        ColorUtils.showToast(EventStartTimeError(lastFinish))
                        return
                    }
                    if (ms < lastFinish.endTime && ms > lastFinish.startTime) {
                        lastFinish.endTime = ms
                        // The earlier event is saved before the future-time check at 237.
                        EventDBHelper.save(lastFinish, false)
                    }
                }
                if (ms > System.currentTimeMillis()) {
                    ColorUtils.showToast(FutureTimeError.INSTANCE)
                    return
                } else {
                    event.startTime = ms
                    EventDBHelper.save(event)
                }
            }
        }
    }

    class TaskEditLauncher(val activity: TimingActivity) : Function1<Task?, Unit> {
        /**
         * Opens the task editor either with the given task or, when task is null, with none.
         */
        override fun invoke(task: Task?) {
            activity.let {
                if (task == null) {
                    TaskEditActivity2.Launcher.start(it, null)
                } else {
                    TaskEditActivity2.Launcher.start(it, task)
                }
            }
        }
    }
}
