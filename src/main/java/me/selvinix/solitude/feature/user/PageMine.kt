package me.selvinix.solitude.feature.user

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseActivity
import app.user.click.MineOtherClickListener
import app.user.click.MineScrollListener
import app.user.click.MineSettingsClickListener
import app.user.click.MineTabClickListener
import com.bumptech.glide.Glide
import app.date.DateFormatter
import config.brands
import config.deviceInfo
import kotlinx.coroutines.launch
import app.manager.DataManager
import app.manager.UserManager
import me.selvinix.solitude.R
import app.net.HttpSystem
import app.util.DateUtils
import ui.ViewUtils
import common.AppUtils

/**
 * Page view for the user tab. The constructor context must be a BaseActivity, or the cast below
 * throws ClassCastException.
 */
class PageMine @JvmOverloads constructor(context_: Context) :
    ConstraintLayout(context_, null, 0) {

    @JvmField val host = context_ as BaseActivity
    @JvmField val userManager = UserManager.chartManager.getInstance()
    val dataManager = DataManager.holder.getInstance()

    companion object {
        const val DEFAULT_TYPE = 0
    }

    init {
        // Inflates page_mine into this layout; every findViewById call below depends on this
        // running first.
        LayoutInflater.from(context_).inflate(R.layout.page_mine, this, true)
        // The feedback entry is hidden when the device brand equals the first entry of brands;
        // otherwise it keeps its layout default visibility.
        if (brands.get(0) == deviceInfo().brand) {
            ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_feedback), true)
        }
        refreshUserInfo()
        findViewById<ImageView>(R.id.iv_notify).setOnClickListener(MineTabClickListener(this, 0))
        findViewById<View>(R.id.view_user).setOnClickListener(MineSettingsClickListener(this, 3))
        findViewById<LinearLayout>(R.id.ll_vip).setOnClickListener(MineOtherClickListener(this, 3))
        findViewById<LinearLayout>(R.id.ll_type).setOnClickListener(MineTabClickListener(this, 3))
        findViewById<LinearLayout>(R.id.ll_tag).setOnClickListener(MineSettingsClickListener(this, 4))
        findViewById<LinearLayout>(R.id.ll_data).setOnClickListener(MineOtherClickListener(this, 4))
        findViewById<LinearLayout>(R.id.ll_text).setOnClickListener(MineTabClickListener(this, 4))
        findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener(MineSettingsClickListener(this, 5))
        findViewById<LinearLayout>(R.id.ll_plan).setOnClickListener(MineOtherClickListener(this, 5))
        findViewById<LinearLayout>(R.id.ll_chain).setOnClickListener(MineTabClickListener(this, 5))
        findViewById<LinearLayout>(R.id.ll_widget).setOnClickListener(MineSettingsClickListener(this, 0))
        findViewById<LinearLayout>(R.id.ll_float).setOnClickListener(MineOtherClickListener(this, 0))
        findViewById<LinearLayout>(R.id.ll_notify).setOnClickListener(MineTabClickListener(this, 1))
        findViewById<LinearLayout>(R.id.ll_nfc).setOnClickListener(MineSettingsClickListener(this, 1))
        findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener(MineOtherClickListener(this, 1))
        findViewById<LinearLayout>(R.id.ll_helper).setOnClickListener(MineTabClickListener(this, 2))
        findViewById<LinearLayout>(R.id.ll_about).setOnClickListener(MineSettingsClickListener(this, 2))
        findViewById<ImageView>(R.id.iv_setting).setOnClickListener(MineOtherClickListener(this, 2))
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices get no
        // scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findViewById<ScrollView>(R.id.scroll_view).setOnScrollChangeListener(MineScrollListener(this))
        }
    }

    /**
     * Fills the header from currentUser. With no user, only the nickname is set and the other
     * fields keep their previous text.
     */
    fun refreshUserInfo() {
        val userInfo = userManager.currentUser
        if (userInfo == null) {
            findViewById<TextView>(R.id.tv_nickname).text = "未登录"
        } else {
            findViewById<TextView>(R.id.tv_nickname).text = userInfo.username ?: "未命名"
            findViewById<TextView>(R.id.tv_email).text = userInfo.email
            // The day count is inclusive: a user registered today sees 1, and one registered
            // yesterday sees 2.
            findViewById<TextView>(R.id.tv_register_day).text = "${(DateUtils.toDayStamp(System.currentTimeMillis()) - DateUtils.toDayStamp(DateUtils.parseTime(userInfo.createTime)) + 1)} "
            findViewById<TextView>(R.id.tv_event_count).text = "${dataManager.finishedEvents.size} "
            ViewUtils.setGone(findViewById<LinearLayout>(R.id.ll_vip), AppUtils.get(false, "config_hide_vip"))
            // vipType 4 wins over any end time. Otherwise a future vipEndTime shows its date, and
            // a past one shows the purchase prompt.
            findViewById<TextView>(R.id.tv_vip_status).text = when {
                userInfo.vipType == 4 -> "永久会员"
                DateUtils.toMillis(userInfo.vipEndTime) > DateUtils.now() -> {
                    DateUtils.format(DateUtils.toMillis(userInfo.vipEndTime), DateFormatter.INSTANCE.shortDate()) + "到期"
                }
                else -> "开通会员"
            }
            loadAvatar()

            // Runs in the activity's coroutine scope, so the network request does not block this
            // call.
            host.launch {
                ViewUtils.setGone(findViewById<View>(R.id.view_unread_pointer), true)
                val unread = HttpSystem.getUnreadNotificationCount()
                if (unread != null) {
                    // ids of the notifications saved locally, compared with the ids from the server
                    val oldIds = AppUtils.get("", "所有通知的ID").split(",").filter { it.isNotEmpty() }.map { it.toLong() }
                    var hasNewNotification = false
                    // When ids is null, no id comparison happens and only count decides.
                    unread.ids?.forEach {
                        if (!oldIds.contains(it)) {
                            hasNewNotification = true
                        }
                    }
                    if (unread.count > 0 || hasNewNotification) {
                        ViewUtils.setVisible(findViewById<View>(R.id.view_unread_pointer))
                    }
                }
            }
        }
    }

    /**
     * Falls back to the bundled avatar when no local path is stored under this user's key.
     */
    fun loadAvatar() {
        val url = AppUtils.get("", AppUtils.userKey("avatar_local_path"))
        (if (url.isEmpty()) {
            Glide.with(this).load(R.mipmap.ic_avatar2)
        } else {
            Glide.with(this).load(url)
        }).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(findViewById<ImageView>(R.id.iv_avatar))
    }

    private val viewCache = HashMap<Int, View?>()

    fun findCachedView(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }
}
