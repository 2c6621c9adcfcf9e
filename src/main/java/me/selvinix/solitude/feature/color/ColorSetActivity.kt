/*
 * Lets the user recolor a flattened, indented list of event types or tags. loadData fills one row
 * adapter with the items and fills colorValues, a list of color strings kept in the same order as
 * those rows. Each row is tinted from colorValues at its adapter position. The palette adapter
 * shows the keys of colorMap. onColorSelected writes a picked color into colorValues at
 * editingIndex and then redraws the row adapters. Because loadData replaces colorValues with a new
 * list, it must also hand that list to the active row adapter.
 */
package me.selvinix.solitude.feature.color

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CompositeListener
import app.click.ClickDispatcher
import app.event2.TaskUtilsKt
import app.ui.ClickListener
import app.util2.ViewEventDispatcher
import common.AppUtils
import app.ui.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.launch
import app.manager.DataManager
import me.selvinix.solitude.R
import app.model.EventType
import app.model.EventTypeItem
import app.model.ThemeBean
import hooks.ActivityHooks
import androidx.appcompat.app.AppCompatActivity
import util.ColorUtils

/**
 * Recolors either the event types (type 0) or the tags (any other type); picked colors land in
 * colorValues, and tv_save writes them to the items.
 */
class ColorSetActivity : BaseActivity(), ActivityHooks {

    /**
     * Supplies rootEventTypes, rootFolders and colorMap to loadData, and the palette labels
     * through the same holder instance.
     */
    private val dataManager = DataManager.holder.getInstance()

    /**
     * Lazy, so the extra is read on first use in initViews and not at construction, before the
     * activity's intent is set. A missing extra gives DEFAULT_TYPE, which means event-type mode.
     */
    val typeLazy = lazy { intent.getIntExtra("type", DEFAULT_TYPE) }

    /**
     * Index i holds the color of row i. loadData replaces this list, so the adapters built below
     * still hold the first, empty list until they are given the new one.
     */
    @JvmField
    var colorValues: MutableList<String> = ArrayList()

    /**
     * Both row adapters start with the initial empty list. Without the colorList reassignment in
     * loadData, convert would index that empty list and throw.
     */
    @JvmField
    val levelAdapter = LevelColorAdapter(colorValues)
    @JvmField
    val colorAdapter = ColorListAdapter(colorValues)
    @JvmField
    val colorSetAdapter = ColorSetAdapter()

    /**
     * Set in initViews from the layout manager that rv_color already has. Reading it before
     * initViews throws, and a manager of another type fails the cast.
     */
    lateinit var colorLayoutManager: LinearLayoutManager

    /**
     * The row whose color picker is open. When it is null, onColorSelected ignores the pick.
     */
    @JvmField
    var editingIndex: Int? = null

    /**
     * Each view is looked up on first access, so these views must not be touched before the layout
     * is set.
     */
    val recycler_view by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val rv_color by lazy { findViewById<RecyclerView>(R.id.rv_color) }
    val tv_color_system by lazy { findViewById<TextView>(R.id.tv_color_system) }
    val ll_set_all by lazy { findViewById<LinearLayout>(R.id.ll_set_all) }
    val tv_save by lazy { findViewById<TextView>(R.id.tv_save) }

    /**
     * The type passed here becomes the "type" extra that typeLazy reads: 0 selects event types,
     * any other value selects tags.
     */
    object Launcher {
        @JvmStatic
        fun start(context: AppCompatActivity, type: Int) {
            val intent = Intent(context, ColorSetActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_color_set

    /**
     * Only one row adapter is attached, but listeners are set on both, and onColorSelected
     * refreshes both.
     */
    override fun initViews() {
        if (typeLazy.value == 0) {
            recycler_view.adapter = levelAdapter
        } else {
            recycler_view.adapter = colorAdapter
        }

        rv_color.adapter = colorSetAdapter
        colorLayoutManager = rv_color.layoutManager as LinearLayoutManager
    }

    override fun initListener() {
        // Palette systems dialog; the chosen system replaces the palette.
        tv_color_system.setOnClickListener(ClickDispatcher(7, this))

        // Fills the rows in order with the palette colors from the first visible one on.
        ll_set_all.setOnClickListener(app.click2.ClickDispatcher(12, this))

        // A palette tap selects that color.
        colorSetAdapter.setOnItemClickListener(CompositeListener(10, this))

        // Row tap applies the selected palette color; the setting icon opens the color picker.
        levelAdapter.addChildClickViewIds(R.id.ll_root, R.id.iv_setting)
        // Both row adapters share this dispatcher setup, since only one of them is shown at a
        // time.
        levelAdapter.setOnItemChildClickListener(ViewEventDispatcher(8, this))

        colorAdapter.addChildClickViewIds(R.id.ll_root, R.id.iv_setting)
        colorAdapter.setOnItemChildClickListener(ViewEventDispatcher(8, this))

        // Saves the colors to the items and closes.
        tv_save.setOnClickListener(ClickListener(11, this))
    }

    override fun loadData() {
        launch {
            if (typeLazy.value == 0) {
                // Each EventTypeItem carries a level that LevelColorAdapter turns into
                // indentation.
                val typeList = TaskUtilsKt.flattenTasks(dataManager.rootEventTypes, 0)
                        .toMutableList()
                // Built in the same order as typeList, so index i is the color of row i.
                colorValues = typeList.map { it.colorArgb }.toMutableList()
                // Must come before setList, so that convert reads the new list, which is as long
                // as typeList.
                levelAdapter.colorList = colorValues
                levelAdapter.setList(typeList)
            } else {
                // The tags are EventType items, so colorAdapter indents them by level in the same
                // way.
                val tagList = AppUtils.collectTags(dataManager.rootFolders, 0)
                        .toMutableList()
                colorValues = tagList.map { it.colorArgb }.toMutableList()
                colorAdapter.colorList = colorValues
                colorAdapter.setList(tagList)
            }

            // Each palette entry is a colorMap key, that is, a color string whose map value is the
            // label shown under it.
            colorSetAdapter.setList(dataManager.colorMap.keys.toMutableList())
        }
    }

    /**
     * The color is written only when a row was chosen first. editingIndex must lie inside
     * colorValues, or the assignment throws.
     */
    override fun onColorSelected(dialogId: Int, newColor: Int) {
        val index = editingIndex ?: return
        // Uppercase eight-digit ARGB hex, e.g. 0xFF00FF00 becomes "FF00FF00", matching the string
        // form kept in colorValues.
        val colorStr = "%08X".format(newColor)

        colorValues[index] = colorStr
        // A whole-list refresh on both adapters redraws whichever one is attached.
        levelAdapter.notifyDataSetChanged()
        colorAdapter.notifyDataSetChanged()

        // Cleared so that a later pick cannot overwrite the same row without a new row tap.
        editingIndex = null
    }

    override fun onDialogDismissed() {
    }

    /**
     * Each theme's colors string is split on commas, and every part is parsed for the ColorCard,
     * so two comma-separated values give two colors.
     */
    class SystemColorAdapter : BaseQuickAdapter<ThemeBean, BaseViewHolder>(R.layout.item_color_system) {
        override fun convert(helper: BaseViewHolder, item: ThemeBean) {
            helper.getView<ColorCard>(R.id.color_card).setColors(item.colors.split(",")
                    .map {
                        ColorUtils.parseColor(it)
                    }.toMutableList())
            // The setting icon is hidden on positions 0, 1 and 2 only.
            helper.setText(R.id.tv_name, item.name)
                    .setGone(R.id.iv_setting, helper.adapterPosition < 3)
        }
    }

    /**
     * Items are color strings. selectedColor marks one with fl_select, but setting it does not
     * redraw the list, so the caller must notify the adapter.
     */
    class ColorSetAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color_set) {

        @JvmField
        var selectedColor: String? = null

        override fun convert(helper: BaseViewHolder, item: String) {
            val view = helper.getView<TextView>(R.id.tv_name)
            ColorUtils.tint(ColorUtils.parseColor(item), view.background)
            // Shows an empty label for colors that are not keys of colorMap, such as colors loaded
            // from a theme by ColorSystemCallback.
            view.text = DataManager.holder.getInstance().colorMap[item] ?: ""

            helper.setVisible(R.id.fl_select, item == selectedColor)
        }
    }

    /**
     * Rows for tags. colorList must have at least as many entries as the adapter data, because
     * each row reads its color by adapter position.
     */
    class ColorListAdapter(var colorList: List<String>) : BaseQuickAdapter<EventType, BaseViewHolder>(R.layout.item_color_type) {
        override fun convert(helper: BaseViewHolder, item: EventType) {
            val view = helper.getView<TextView>(R.id.tv_name)
            view.text = item.name
            val ll_root = helper.getView<ViewGroup>(R.id.ll_root)
            ColorUtils.tint(ColorUtils.parseColor(colorList[helper.adapterPosition]), ll_root.background)
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            // The indent grows with level: level 0 gives dp(20), and level 2 gives three times
            // dp(20).
            layoutParams.marginStart = ColorUtils.dp(20) * (item.level + 1)
        }
    }

    /**
     * Rows for event types. It follows the same position-to-color rule as ColorListAdapter, but
     * shows the title.
     */
    class LevelColorAdapter(var colorList: List<String>) : BaseQuickAdapter<EventTypeItem, BaseViewHolder>(R.layout.item_color_type) {
        override fun convert(helper: BaseViewHolder, item: EventTypeItem) {
            val view = helper.getView<TextView>(R.id.tv_name)
            view.text = item.title
            val ll_root = helper.getView<ViewGroup>(R.id.ll_root)
            ColorUtils.tint(ColorUtils.parseColor(colorList[helper.adapterPosition]), ll_root.background)
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            layoutParams.marginStart = ColorUtils.dp(20) * (item.level + 1)
        }
    }

    companion object {
        /**
         * The event-type mode, used when no "type" extra is given.
         */
        const val DEFAULT_TYPE = 0
    }
}
