/*
 * Shows a membership purchase screen with a fixed list of feature perks and a server-loaded list
 * of products. loadData fetches the products in a coroutine, sorts them by type, fills GoodAdapter
 * and preselects one of them. Tapping a row replaces GoodAdapter.selectedProduct, redraws every
 * row and refreshes the price summary. That selected product is the shared state read by row
 * binding, the summary views and the pay button, which hands it to PayHelper.
 */
package me.selvinix.solitude.feature.user.vip

import android.graphics.Paint
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseLoadingActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.selvinix.solitude.R
import app.model.Product
import app.net.HttpVip
import payment.PayHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.core.content.ContextCompat
import common.formatAmount
import kotlinx.coroutines.launch

class VipActivity : BaseLoadingActivity() {
    private val funcAdapter = FuncAdapter()
    /**
     * Lazy, so the adapter is built on first use with this activity as its context for colors.
     */
    val adapter: GoodAdapter by lazy {
        GoodAdapter(this)
    }

    override fun getLayoutId() = R.layout.activity_vip

    override fun initData() {
        // Every perk row uses the same icon.
        val icon = R.mipmap.ic_mine_helper
        val list = arrayListOf(
            Triple("多分类小部件", "在桌面上快捷切换计时", icon),
            Triple("计时悬浮窗", "开启悬浮窗，桌面快捷计时", icon),
            Triple("NFC行为链", "一张NFC绑定一个行为链", icon),
            Triple("导出到Excel", "导出Excel到手机的根目录下", icon),
            Triple("更多计划", "无限制数量使用计划", icon),
            Triple("分析模块", "对计时进行针对性分析", icon)
        )
        funcAdapter.setNewInstance(list)
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_func).adapter = funcAdapter

        findViewById<TextView>(R.id.tv_origin_amount).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//中划线
    }

    override fun initListener() {
        findViewById<LinearLayout>(R.id.ll_pay).setOnClickListener {
            // Tapping pay does nothing while no product is selected, for example before loadData
            // has returned any products.
            adapter.selectedProduct?.let {
                PayHelper.pay(this@VipActivity, it)
            }
        }
        // Selecting a product refreshes the list and the price summary
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedProduct = adapter.data[position]
            // A full refresh is needed because both the previously selected row and the new one
            // change their highlight.
            adapter.notifyDataSetChanged()
            updatePriceView()
        }
    }


    override fun loadData() {
        launch {
            this@VipActivity.showLoading()
            val data = HttpVip.getVipGoods()
            if (!data.isNullOrEmpty()) {
                // sortedWith returns a new list, and toMutableList gives the adapter a list it can
                // modify.
                adapter.setNewInstance(data.sortedWith(TypeComparator()).toMutableList())

                // Picks the first item of the response as returned, before sorting, so the summary
                // shows a price before any tap.
                adapter.selectedProduct = data[0]
                adapter.notifyDataSetChanged()
                updatePriceView()
            }
            // Also runs when the response is null or empty, leaving the list empty and the summary
            // unchanged.
            hideLoading()
        }
    }

    /**
     * Does nothing while selectedProduct is null.
     */
    fun updatePriceView() {
        adapter.selectedProduct?.let {
            findViewById<TextView>(R.id.tv_amount).text = formatAmount(it.amount)
            findViewById<TextView>(R.id.tv_origin_amount).text = formatAmount(it.originAmount)
            findViewById<TextView>(R.id.tv_name).text = it.name
        }
    }

    class GoodAdapter(val activity: VipActivity) : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_vip_good, null) {
        var selectedProduct: Product? = null
        override fun convert(holder: BaseViewHolder, item: Product) {
            // Selection is matched with ==, i.e. Product.equals, so the selected row is blue and
            // the others black_2.
            val color = ContextCompat.getColor(activity, if (selectedProduct == item) R.color.blue_205FEC else R.color.black_2)
            holder.setVisible(R.id.fl_select, selectedProduct == item)
                    .setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_hint, item.desc)
                    .setGone(R.id.tv_hint, item.desc == "-")
                    .setText(R.id.tv_amount, formatAmount(item.amount))
                    .setText(R.id.tv_origin_amount, "￥${formatAmount(item.originAmount)}")
                    .setTextColor(R.id.tv_name, color)
                    .setTextColor(R.id.tv_unit, color)
                    .setTextColor(R.id.tv_amount, color)
                    .setTextColor(R.id.tv_origin_amount, color)

            // Set on every bind so rows keep the strike-through on the original price.
            holder.getView<TextView>(R.id.tv_origin_amount).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//中划线
        }
    }

    class FuncAdapter : BaseQuickAdapter<Triple<String, String, Int>, BaseViewHolder>(R.layout.item_vip_func, null) {
        override fun convert(holder: BaseViewHolder, item: Triple<String, String, Int>) {
            // first is the title, second the description and third a drawable resource id.
            holder.setText(R.id.tv_title, item.first)
                    .setText(R.id.tv_desc, item.second)
                    .setImageResource(R.id.iv_icon, item.third)
        }
    }

    companion object {
        const val NONE = 0
    }
}
