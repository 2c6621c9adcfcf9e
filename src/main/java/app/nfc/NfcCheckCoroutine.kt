/*
 * Handles one scanned NFC card in NFCActivity. The tag ID is turned into an uppercase hex string,
 * hashed, checked against the shared NFCActivity.startTime debounce and looked up in the tag
 * database. An unknown card opens the tag editor. A bound card animates the next and confirm
 * panels, fills them with the running event and the card's category, and starts timing through
 * TimingManager. The built text is spoken when speech is on and ready, and waitForTts then closes
 * the activity; without speech the activity closes after one second.
 */
package app.nfc

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.speech.tts.UtteranceProgressListener
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import app.log.Logger2
import app.manager.DataManager
import app.manager.TextSpeaker
import app.manager.TimingManager
import app.util.DateUtils
import ui.ViewUtils
import util.ColorUtils
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.NfcTagDBHelper
import me.selvinix.solitude.feature.tools.nfc.NFCActivity
import me.selvinix.solitude.feature.tools.nfc.NfcTagEditActivity
import common.AppUtils

/** Runs [checkNfc] for the intent in the activity's scope; the entry used from Java. */
fun launchNfcCheck(activity: NFCActivity, intent: Intent) = activity.launch { checkNfc(intent, activity) }

/**
 * 读取 NFC 卡，按卡片绑定的分类开始计时并播报
 */
suspend fun CoroutineScope.checkNfc(
    intent: Intent,
    activity: NFCActivity,
) {

    val tag =
        intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG
        )
    var nfcId = ""
    val stringBuilder = StringBuilder()
    val id = tag!!.id
    val decodeTable = arrayOf(
        "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A",
        "B", "C", "D", "E", "F"
    )
    // 卡片 ID 转为大写十六进制字符串
    for (aId in id) {

        // toInt sign-extends each byte, so masking with 0x0f keeps one nibble; for example, byte
        // -1 gives 15 and 15 and is appended as "FF".
        val firstInt = (aId.toInt() ushr 4) and 0x0f

        val secondInt = (aId.toInt() ushr 0) and 0x0f
        stringBuilder.append(decodeTable[firstInt]).append(decodeTable[secondInt])
    }
    nfcId = stringBuilder.toString()

    // Holds the payload of the first record of the first NDEF message, decoded as UTF-8; it is
    // only logged and takes no part in the lookup below.
    var data = ""
    val messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
    if (messages != null) {
        val message = messages[0] as NdefMessage
        val records = message.records
        val ndefRecord = records[0]
        if (ndefRecord != null) {
            data = String(ndefRecord.payload, Charset.forName("UTF-8"))
        }
    }
    Logger2.log("NFCActivity-initData:$nfcId --- data:$data")

    // This is empty when the tag reports a zero-length ID.
    if (nfcId.isEmpty()) {
        ColorUtils.showToast { "未识别出NFC卡" }
        activity.finish()
        return
    }
    // The MD5 of the hex ID, not the ID itself, is the key for the database lookup and for the
    // editor opened for an unbound card.
    val md5 = AppUtils.md5(nfcId)


    val now = System.currentTimeMillis()
    // All scans share this debounce through NFCActivity.startTime, which is updated only when a
    // scan passes. With the last accepted scan at 10000 ms, a scan at 13000 ms is dropped, and
    // scans are accepted again from 15000 ms.
    if (now - NFCActivity.startTime < 5 * 1000) {
        ColorUtils.showToast { "5秒内重复刷卡将不被计入" }
        activity.finish()
        return

    }

    NFCActivity.startTime = now

    val nfcTag = NfcTagDBHelper.queryByNfcId(md5)
    if (nfcTag == null) {
        NfcTagEditActivity.Launcher.start(activity, md5, null)
        activity.finish()
        return
    }
    val msg = nfcTag.run {
        val eventTypeMap = DataManager.holder.getInstance().eventTypeMap
        val typeName = eventTypeMap[bindId]?.title
        "NFC测试：${typeName} -- $bindId"
    }
    Logger2.log(msg)
    val onNext = activity.findViewById<LinearLayout>(R.id.ll_next)
    val frame1 = AnimationUtils.loadAnimation(activity, R.anim.translate_left_to_right_in)
    onNext.startAnimation(frame1)
    // When an event is running (startTime above zero), the confirm panel also slides in and
    // hasConfirmPanel is set.
    if (TimingManager.getInstance().currentEvent.startTime > 0) {
        activity.hasConfirmPanel = true
        val frame2 = AnimationUtils.loadAnimation(activity, R.anim.translate_right_to_left_in)
        activity.findViewById<LinearLayout>(R.id.ll_confirm).startAnimation(frame2)
    }
    delay(200)

    val entry = DataManager.holder.getInstance().eventTypeMap[nfcTag.bindId]
    val nfcTts: Boolean = AppUtils.get(true, "nfc_timing_tts")
    val hasTts = nfcTts && TextSpeaker.getInstance().ready
    val text = StringBuilder()
    val currentEvent = activity.timingManager.currentEvent
    currentEvent.apply {
        if (startTime > 0) {
            val name = DateUtils.formatDuration(System.currentTimeMillis() - startTime, false)
            val typeEntry = DataManager.holder.getInstance().eventTypeMap[typeId]
            val typeName =typeEntry?.title?:"无分类"
            text.append("已$typeName$name…")
            ViewUtils.setGone(activity.findViewById<LinearLayout>(R.id.ll_confirm))
            ColorUtils.tint(typeEntry?.colorArgb?.let { ColorUtils.parseColor(it) }
                    ?: ColorUtils.getColor(R.color.gray_c), activity.findViewById<LinearLayout>(R.id.ll_confirm).background)
            activity.findViewById<TextView>(R.id.tv_last).text = "【$typeName】$name"
            ViewUtils.setVisible(activity.findViewById<LinearLayout>(R.id.ll_confirm))
        } else {
            ViewUtils.setGone(activity.findViewById<LinearLayout>(R.id.ll_confirm))
        }
        // Scanning the card whose category is already running, with auto-start off, calls
        // startTiming() with no type and adds nothing to the spoken text. Every other case starts
        // the card's bindId and announces it.
        if (startTime > 0 && typeId == nfcTag.bindId && !AppUtils.get(false, "config_timing_auto_start")) {
            TimingManager.getInstance().startTiming()
        } else {
            val typeName = entry?.title?:"无分类"
            text.append("开始$typeName")
            TimingManager.getInstance().startTiming(type = nfcTag.bindId)
            activity.findViewById<TextView>(R.id.tv_next).text = "开始【$typeName】"
            ViewUtils.setVisible(activity.findViewById<LinearLayout>(R.id.ll_next))
            ColorUtils.tint(entry?.colorArgb?.let { ColorUtils.parseColor(it) }
                    ?: ColorUtils.getColor(R.color.gray_c), activity.findViewById<LinearLayout>(R.id.ll_next).background)
        }
    }

    // The waiter is launched as a child coroutine, so checkNfc does not suspend on it.
    if (hasTts) {
        TextSpeaker.getInstance().speak(text.toString())
        launch { waitForTts(activity) }
    } else {
        delay(1000)
        activity.exitWithAnimation()
    }
}

/**
 * 播报结束或 3 秒后仍未结束时退出页面
 */
suspend fun waitForTts(activity: NFCActivity) {
    var isDone = false

    // This replaces any listener the shared engine already had. onDone and onError both set isDone
    // and exit, so the timeout below does not exit a second time.
    TextSpeaker.getInstance().tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {

        override fun onStart(utteranceId: String?) {

        }

        override fun onDone(utteranceId: String?) {
            isDone = true
            activity.exitWithAnimation()
        }

        override fun onError(utteranceId: String?) {
            isDone = true
            activity.exitWithAnimation()
        }

    })

    // This is the fallback exit for when neither callback has fired within three seconds.
    delay(3000)
    if (isDone) return
    activity.exitWithAnimation()
}
