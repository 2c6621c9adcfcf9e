package app.dialog

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import app.ui.BaseActivity
import app.model.Event
import app.model.FlomoRequest
import app.net.HttpThird
import app.util.DateUtils
import util.ColorUtils
import app.dialog2.DialogBuilder
import kotlinx.coroutines.launch
import me.selvinix.solitude.R
import java.lang.ref.WeakReference
import common.AppUtils

/**
 * 显示事件编辑弹窗
 */
fun showEventDialog(context: BaseActivity, event: Event? = null, startTime: Long = DateUtils.now(), endTime: Long = DateUtils.now(), type: Int = 0) {
    // Only reorders the arguments, so type goes ahead of the times, and leaves doneCallback null.
    showEventEditDialog(context, event, type, startTime, endTime)
}

fun showEventEditDialog(
    context: BaseActivity,
    event: Event? = null,
    type: Int = 0,
    timeStart: Long = DateUtils.now(),
    timeEnd: Long = DateUtils.now(),
    doneCallback: (() -> Unit)? = null
) {
    DialogBuilder(WeakReference(context).get() as Activity).apply {
        // The same doneCallback goes to both the config and the content binder.
        config(ToastStyleConfig(context, doneCallback))
        covert(R.layout.dialog_event_edit, EventEditDialog(type, timeStart, timeEnd, context, doneCallback, event))
    }.show()
}

/**
 * 发送内容到flomo
 * 内容为空或未配置flomo链接时只做提示
 */
fun BaseActivity.sendFlomo(content_: String) {
    // Blank content and a missing flomo URL each show their own toast and send nothing.
    if (content_.isNotEmpty()) {
        if (AppUtils.get("", "config_flomo_url").isNotEmpty()) {
            val loadingDialog = DialogBuilder(this)
            loadingDialog.config {
                gravity = Gravity.CENTER
                // The loading dialog cannot be dismissed by the user and does not dim the screen;
                // only the coroutine closes it.
                cancelable = false
                background.dimAmount = 0f
            }
            loadingDialog.covert(R.layout.dialog_loading) {
                rootView.findViewById<TextView>(R.id.tv_message).text = "发送到flomo中"
            }

            // The loading dialog is shown inside the coroutine, so it appears just before the
            // request and closes after it returns.
            launch {
                loadingDialog.show()
                val flomoRequest = FlomoRequest()
                flomoRequest.setContent(content_)
                val msg = HttpThird.sendFlomo(flomoRequest)
                // A null msg means no toast is shown, and the loading dialog is dismissed either
                // way.
                if (msg != null) {
                    ColorUtils.showToast { "flomo:$msg" }
                }
                loadingDialog.dismiss()
            }
        } else {
            ColorUtils.showToast { "你还未配置flomo链接，请前去个性化中配置" }
        }
    } else {
        ColorUtils.showToast { "备注不能为空" }
    }
}
