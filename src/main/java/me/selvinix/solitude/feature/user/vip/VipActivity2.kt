/*
 * Runs a membership purchase screen with three parts: products fetched from HttpVip in a
 * selectable list, a fixed table comparing free and member limits, and the current user's avatar,
 * name and membership status. loadData fetches and filters the products and preselects the first
 * one. Tapping a row replaces GoodsAdapter.selectedGood, and the buy button passes that product to
 * PayHelper.pay. GoodsAdapter.convert reads the same field to highlight the matching row. The user
 * header is redrawn on load and whenever an EventBus event of type 7 arrives.
 */
package me.selvinix.solitude.feature.user.vip

import app.manager.UserManager
import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.HttpUser
import app.net.HttpVip
import ui.base.BaseLoadingActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.formatAmount
import app.event4.BusEvent
import app.date.DateFormatter
import kotlinx.coroutines.launch
import listeners.VipWebClickListener
import app.log.Logger2
import me.selvinix.solitude.R
import app.model.Product
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import payment.PayHelper
import util.ColorUtils
import app.util.DateUtils
import common.AppUtils

class VipActivity2 : BaseLoadingActivity() {

    class Launcher {

        companion object {

            @JvmStatic
            fun start(context: Activity) {
                // Uses the calling activity as the Context, so no new-task flag is needed.
                context.startActivity(Intent(context, VipActivity2::class.java))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Lazy, so the adapter is built on first access; goodsAdapter and goodsAdapterLazy.value
     * always return this same instance.
     */
    private val goodsAdapterLazy = lazy {
        GoodsAdapter(this)
    }

    private val featureAdapter = VipFeatureAdapter()
    private val vipFunIconAdapter = VipFuncIconAdapter()

    val goodsAdapter: GoodsAdapter
        get() = goodsAdapterLazy.value


    override fun initListener() {
        findViewById<TextView>(R.id.tv_refresh).setOnClickListener {
            launch {
                showLoading()
                if (HttpUser.getUser() != null) {
                    hideLoading()
                }
            }
        }

        findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            // Buying does nothing until a product is selected, which loadData does after a
            // non-empty fetch.
            val goodsModel = goodsAdapter.selectedGood ?: return@setOnClickListener
            PayHelper.pay(this, goodsModel)
        }

        // The click handler stores the tapped product and rebinds every row, so convert clears the
        // old highlight and draws the new one.
        goodsAdapterLazy.value.setOnItemClickListener { adapter, view, position ->
            goodsAdapter.selectedGood = goodsAdapter.data[position].also {
                goodsAdapter.notifyDataSetChanged()
            }
        }

        findViewById<TextView>(R.id.tv_vip_web).setOnClickListener(VipWebClickListener(this))
    }

    fun refreshUserInfo() {

        // Nothing in the header changes when there is no current user.
        UserManager.chartManager.getInstance().currentUser?.let { userModel ->
            val avatarPath = AppUtils.get("", AppUtils.userKey("avatar_local_path"))
            (if (avatarPath.isEmpty()) {
                // Falls back to the bundled avatar when the stored local path is empty.
                Glide.with(this).load(R.mipmap.ic_avatar2)
            } else {
                Glide.with(this).load(avatarPath)
            })
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .into(findViewById<ImageView>(R.id.iv_avatar))

            // Shows the username, then the email, then blank text, whichever is first non-null.
            findViewById<TextView>(R.id.tv_username).text = userModel.username ?: userModel.email ?: ""

            findViewById<TextView>(R.id.tv_hint).run {
                // For vipType 4 the buy button and the hint get the same text. Every other type
                // resets the button label, so a downgrade does not leave the old label behind.
                text = if (userModel.vipType == 4) {
                    this@VipActivity2.findViewById<TextView>(R.id.tv_buy).text = "您已是永久会员"
                    "您已是永久会员"
                }else {
                    this@VipActivity2.findViewById<TextView>(R.id.tv_buy).text = "立即加入会员"
                    // An end time still in the future shows the expiry date in short format. A
                    // past or equal end time shows the join prompt instead.
                    if (DateUtils.toMillis(userModel.vipEndTime) > DateUtils.now()) {
                        "${DateUtils.format(DateUtils.toMillis(userModel.vipEndTime), DateFormatter.INSTANCE.shortDate())}到期"
                    }else {
                        "加入会员享受专属特权"
                    }
                }
            }

        }

    }

    override fun getLayoutId(): Int = R.layout.activity_vip2

    override fun initData() {

        // Each Triple holds a feature name, the free-tier text and the member text. Rows with
        // empty texts show icons instead of text in VipFeatureAdapter.
        mutableListOf(
            Triple("计时悬浮窗","",""),
            Triple("桌面小部件","",""),
            Triple("计时通知栏","",""),
            Triple("分析模块","",""),
            Triple("翻页计时","",""),
            Triple("云端存储","",""),
            Triple("导出到Excel","",""),
            Triple("统计自定义时间","",""),
            Triple("更多分类","${ColorUtils.getInteger(R.integer.type_vip_max_count)}个","无限制"),
            Triple("更多标签","${ColorUtils.getInteger(R.integer.tag_vip_max_count)}个","无限制"),
            Triple("更多计划","${ColorUtils.getInteger(R.integer.plan_vip_max_count)}个","无限制"),
            Triple("更多NFC","${ColorUtils.getInteger(R.integer.nfc_vip_max_count)}个","无限制"),
            Triple("待办关联分类","${ColorUtils.getInteger(R.integer.task_bind_type_max_count)}个","无限制"),
            Triple("更多行为链","${ColorUtils.getInteger(R.integer.chain_vip_max_count)}个","无限制")
        ).let {
            featureAdapter.setNewData(it)
        }

    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.rv_vip_goods).adapter = goodsAdapter
        findViewById<RecyclerView>(R.id.recycler_view).adapter = featureAdapter
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BusEvent) {
        when (event.type) {
            // Any other event type is ignored.
            7 -> refreshUserInfo()
            else -> Unit
        }
    }

    override fun allowsBack(): Boolean {
        return true
    }

    override fun loadData() {
        // hideLoading is reached whether the fetch returns null, an empty list or products. A null
        // or empty result leaves the list unchanged.
        launch {
            showLoading()
            refreshUserInfo()
            HttpVip.getVipGoods()?.run {
                if (isNotEmpty()) {
                    goodsAdapterLazy.value.also {
                        // accounts created up to this time are offered type 5 goods, newer ones type 4
                        it.setNewData(filter { good ->
                            good.type != if (UserManager.chartManager.getInstance().currentUser?.let { user ->
                                    Logger2.log("it.createTime：${user.createTime}")
                                    // This is a plain string comparison, which matches time order
                                    // only while both strings are fixed-width digits. A null
                                    // current user makes the test false, so type 5 goods are
                                    // dropped.
                                    user.createTime <= "20220607160000"
                                } == true) 4 else 5
                        }.sortedByDescending { good -> good.type }.toMutableList())
                        // Sorting by type descending means the preselected product is the one with
                        // the highest remaining type.
                        it.selectedGood = it.data[0]
                        it.notifyDataSetChanged()
                    }.let {
                        it.selectedGood.run {
                        }
                    }
                }
            }
            hideLoading()
        }
    }

    class GoodsAdapter(activity: VipActivity2) :
        BaseQuickAdapter<Product, BaseViewHolder>(
            R.layout.item_vip_good2,
        ) {

        var selectedGood: Product? = null

        override fun convert(helper: BaseViewHolder, good: Product) {
            // Uses equals, so the highlight follows value equality between products.
            val selected = this.selectedGood == good
            helper.getView<TextView>(R.id.tv_amount2)
            // The description appears only on the selected row, and only when it is not "-".
            helper.setVisible(R.id.tv_hint, good.desc != "-" && selected)
                .setText(R.id.tv_hint,good.desc)
                .setVisible(R.id.view_selector, selected)
                .setVisible(R.id.view_selector2, selected)
                .setText(R.id.tv_name, good.name)
                .setText(R.id.tv_amount,"￥${formatAmount(good.amount)}")
                .setText(R.id.tv_amount2,when(good.type) {
                    // Type 2 shows a sixth of the amount per month and type 3 shows a twelfth. For
                    // example, an amount of 120 becomes 20 or 10 before formatAmount.
                    2 -> "￥${formatAmount(good.amount / 6)} / 月"

                    3 -> "￥${formatAmount(good.amount / 12)} / 月"

                    // Types 4 and 5 show a fixed label instead of a monthly price.
                    4 -> "限时出售"

                    5 -> "限时出售"

                    else -> "￥${formatAmount(good.amount)} / 月"
                })

        }
    }

    class VipFeatureAdapter :
        BaseQuickAdapter<Triple<String, String, String>, BaseViewHolder>(
            R.layout.item_vip_fun,
        ) {

        override fun convert(helper: BaseViewHolder, t: Triple<String, String, String>) {
            // Each column shows either text or an icon. For example, ("更多分类", "5个", "无限制") shows
            // both texts, while ("云端存储", "", "") shows both icons.
            helper.setText(R.id.tv_name, t.first)
                .setGone(R.id.tv_free, t.second.isEmpty())
                .setGone(R.id.iv_free, t.second.isNotEmpty())
                .setGone(R.id.tv_pro, t.third.isEmpty())
                .setGone(R.id.iv_pro, t.third.isNotEmpty())
                .setText(R.id.tv_free, t.second)
                .setText(R.id.tv_pro, t.third)
        }
    }

    class VipFuncIconAdapter :
        BaseQuickAdapter<Triple<String, String, Any>, BaseViewHolder>(
            R.layout.item_vip_func2,
        ) {

        override fun convert(helper: BaseViewHolder, t: Triple<String, String, Any>) {
            helper.let {
                // The third item must be an Int drawable resource, or the cast throws
                // ClassCastException.
                it.setText(R.id.tv_func, t.first)
                    .setImageResource(R.id.iv_func, t.third as Int)
            }
        }
    }

}
