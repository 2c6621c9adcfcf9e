/*
 * Shows the finished events whose ids arrive in the "ids" intent extra as editable plain-text
 * blocks, and keeps a spacer view as tall as the soft keyboard. loadData formats the matching
 * events off the main thread and puts the result into the content field. parseTime turns typed
 * times back into milliseconds and accepts three layouts. The keyboard helper hands back a
 * function that is kept in destroyCallback and run in onDestroy.
 */
package me.selvinix.solitude.feature.event

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseActivity
import app.date.DateFormatter
import app.util.DateUtils
import app.event.FastEventSubmitClickListener
import app.event.FastEventPartClickListener
import app.event.FastEventTemplateClickListener
import app.event.ToolbarClickListener
import app.log.Logger2
import app.manager.DataManager
import app.util.DeviceMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R

// 规范一些固定格式的文本
class FastEventEditActivity : BaseActivity() {
    private var destroyCallback: (() -> Unit)? = null
    private val eventRepository = DataManager.holder.getInstance()
    private val eventIds by lazy { intent.getStringExtra("ids") ?: "" }
    private val timeFormat = DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyy-MM-dd HH:mm")
    private val compactTimeFormat = DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyyMMdd HHmm")
    private val dottedTimeFormat = DateFormatter.getFormat(DateFormatter.INSTANCE, "yyyy.MM.dd HH.mm")
    companion object {
        const val DEFAULT_FLAG = 0
    }

    // 依次按三种格式解析时间，都失败则抛出带字段名的异常
    @Throws(Exception::class)
    fun parseTime(text: String, label: String): Long {
        // Each layout is tried only after the one before it throws, so input in the compact
        // "yyyyMMdd HHmm" layout fails the dashed layout and is parsed by the second attempt.
        return try {
            timeFormat.parse(text).time
        } catch (e: Exception) {
            try {
                compactTimeFormat.parse(text).time
            } catch (e: Exception) {
                try {
                    dottedTimeFormat.parse(text).time
                } catch (e: Exception) {
                    // The label names the field in the message, so whoever catches it can tell
                    // which time failed to parse.
                    throw Exception("【$label】时间格式输入有误")
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fast_edit
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The second lambda keeps whatever function the helper returns, so onDestroy can invoke
        // it.
        DeviceMetrics.addKeyboardListener(this, { destroyCallback = it }) {
                keyboardHeight ->
            Logger2.log("LOGCAT", "keyboard-height:$keyboardHeight")
            findViewById<View>(R.id.view_keyboard_height).apply {
                with(layoutParams as ConstraintLayout.LayoutParams) {
                    // A hidden keyboard reports zero or less, and the spacer is then set to 1
                    // pixel. In ConstraintLayout a height of 0 means match constraints, so it
                    // would not collapse.
                    height = if (keyboardHeight <= 0) 1 else keyboardHeight
                    // The params are assigned back because changing them in place does not request
                    // a new layout.
                    this@apply.layoutParams = this
                }
            }
        }
        findViewById<TextView>(R.id.tv_f_one).setOnClickListener(FastEventTemplateClickListener(this,0))
        findViewById<TextView>(R.id.tv_f_time).setOnClickListener(FastEventPartClickListener(this,0))
        findViewById<TextView>(R.id.tv_f_remark).setOnClickListener(FastEventSubmitClickListener(this,0))
        findViewById<TextView>(R.id.tv_f_type).setOnClickListener(FastEventTemplateClickListener(this,1))
        findViewById<TextView>(R.id.tv_f_end).setOnClickListener(FastEventPartClickListener(this,1))
        findViewById<TextView>(R.id.tv_generate).setOnClickListener(FastEventSubmitClickListener(this,1))
        findViewById<ImageView>(R.id.iv_question).setOnClickListener(ToolbarClickListener(0))
    }

    override fun initListener() {
    }
    override fun onDestroy() {
        super.onDestroy()
        destroyCallback?.invoke()
    }
    override fun loadData() {
        // Filtering and formatting run on Dispatchers.Default. The EditText is only touched after
        // withContext returns.
        launch {
            val text = withContext(Dispatchers.Default) {
                eventRepository.finishedEvents
                    .filter {
                        // A substring test on the raw extra keeps any event whose localId appears
                        // anywhere in it.
                        eventIds.contains(it.localId)
                    }
                    .map {
                        "start:${DateUtils.format(it.startTime,timeFormat)}" +
                            "\ntype:${eventRepository.eventTypeMap[it.typeId]?.title}" +
                            "\nremark:${it.remark?:""}" +
                            "\nend:${DateUtils.format(it.endTime,timeFormat)}\n"
                    }.joinToString("---\n")
            }
            findViewById<EditText>(R.id.et_content).setText(text)
        }
    }


    /**
     * Inserts s at selectionStart without replacing any selected text. The cursor then moves
     * offset characters past the old start, so a cursor at 5 with offset 6 lands at 11.
     */
    fun insertAtCursor(offset:Int,s:String) {
        findViewById<EditText>(R.id.et_content).apply  {
            val offsetStart = selectionStart
            text.insert(offsetStart,s)
            setSelection(offsetStart+offset)
        }
    }
}
