package me.selvinix.solitude.feature.color

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import folder.getAllChild
import kotlinx.android.synthetic.main.activity_color_set.*
import kotlinx.coroutines.launch
import app.manager.DataManager
import me.selvinix.solitude.R
import app.model.EventType
import app.model.EventTypeItem
import app.model.ThemeBean
import picker.ColorPickListener
import project.getAllChildProjects
import ui.AppActivity
import util.dp2px
import util.setColor
import util.toColor

/**
 * Edits row colors for either folders (type 0) or projects (any other type); picked colors land in
 * colorList and only the adapters' views change.
 */
class ColorSetActivity : BaseActivity(), ColorPickListener {

    private val dataManager = DataManager.get()

    /**
     * Read lazily because the intent is not available when the property initializers run; a
     * missing extra means type 0.
     */
    private val typeLazy = lazy { intent.getIntExtra("type", DEFAULT_TYPE) }

    private var colorList: MutableList<String> = ArrayList()

    /**
     * Both adapters start out sharing this one list, so an in-place edit shows in whichever
     * adapter is attached.
     */
    private val levelAdapter = LevelColorAdapter(colorList)
    private val colorAdapter = ColorListAdapter(colorList)
    val colorSetAdapter = ColorSetAdapter()

    private lateinit var layoutManager: LinearLayoutManager

    private var editingIndex: Int? = null

    object Launcher {
        fun start(context: AppActivity, type: Int) {
            val intent = Intent(context, ColorSetActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_color_set

    override fun initViews() {
        // Only one of the two row adapters is ever attached, chosen by the launch type.
        if (typeLazy.value == 0) {
            recycler_view.adapter = levelAdapter
        } else {
            recycler_view.adapter = colorAdapter
        }

        rv_color.adapter = colorSetAdapter
        layoutManager = rv_color.layoutManager as LinearLayoutManager
    }

    override fun initListener() {
        tv_color_system.setOnClickListener {
            SystemColorPickerActivity.start(this)
        }

        ll_set_all.setOnClickListener {
            // Does nothing until a palette color has been selected.
            colorSetAdapter.selectedColor?.let { newColor ->
                colorList = MutableList(colorList.size) { newColor }
                levelAdapter.colorList = colorList
                colorAdapter.colorList = colorList
                levelAdapter.notifyDataSetChanged()
                colorAdapter.notifyDataSetChanged()
            }
        }

        colorSetAdapter.setOnItemClickListener { _, _, position ->
            val color = colorSetAdapter.data[position]
            val view = layoutManager.findViewByPosition(position)
            // The tapped row is on screen, so its view is expected to exist; the anchor x is its
            // left edge and y is its top plus its width.
            assert(view != null)
            val location = IntArray(2)
            view?.getLocationOnScreen(location)
            ColorPickerActivity.start(this, color, location[0], location[1] + view!!.width)
        }

        levelAdapter.addChildClickViewIds(R.id.ll_root, R.id.iv_setting)
        levelAdapter.setOnItemChildClickListener { _, _, position ->
            editingIndex = position
            ColorPickerActivity.start(this, levelAdapter.colorList[position], 0, 0)
        }

        colorAdapter.addChildClickViewIds(R.id.ll_root, R.id.iv_setting)
        colorAdapter.setOnItemChildClickListener { _, _, position ->
            editingIndex = position
            ColorPickerActivity.start(this, colorAdapter.colorList[position], 0, 0)
        }

        tv_save.setOnClickListener {
            finish()
        }
    }

    override fun loadData() {
        launch {
            if (typeLazy.value == 0) {
                val folderList = dataManager.folderMap.getAllChild(0)
                        .toMutableList()
                // Built in the same order as folderList, so index i is the color of row i.
                colorList = folderList.map { it.colorArgb }.toMutableList()
                levelAdapter.colorList = colorList
                levelAdapter.setList(folderList)
            } else {
                val eventList = dataManager.rootProjects.getAllChildProjects(0)
                        .toMutableList()
                colorList = eventList.map { it.colorArgb }.toMutableList()
                colorAdapter.colorList = colorList
                colorAdapter.setList(eventList)
            }

            // The palette shows the keys of colorMap; the values are only used as labels.
            colorSetAdapter.setList(dataManager.colorMap.keys.toMutableList())
        }
    }

    /**
     * Ignored unless a row edit is pending, so picks started from the palette change no row.
     */
    override fun onColorPicked(color: Int, newColor: Int) {
        val index = editingIndex ?: return
        // Uppercase eight-digit ARGB hex, e.g. 0xFF00FF00 becomes "FF00FF00", matching the string
        // form kept in colorList.
        val colorStr = "%08X".format(newColor)

        // Writes into the shared list, which both adapters read.
        colorList[index] = colorStr
        levelAdapter.notifyDataSetChanged()
        colorAdapter.notifyDataSetChanged()

        editingIndex = null
    }

    override fun onDataReset() {
    }

    class SystemColorAdapter : BaseQuickAdapter<ThemeBean, BaseViewHolder>(R.layout.item_color_system) {
        override fun convert(helper: BaseViewHolder, item: ThemeBean) {
            helper.getView<ColorCard>(R.id.color_card).setColors(item.colors.split(",")
                    .map {
                        it.toColor()
                    }.toMutableList())
            helper.setText(R.id.tv_name, item.name)
                    .setGone(R.id.iv_setting, helper.adapterPosition < 3)
        }
    }

    class ColorSetAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color_set) {

        var selectedColor: String? = null

        override fun convert(helper: BaseViewHolder, item: String) {
            val view = helper.getView<TextView>(R.id.tv_name)
            setColor(item.toColor(), view.background)
            // A color missing from colorMap gets an empty label.
            view.text = DataManager.get().colorMap[item] ?: ""

            helper.setVisible(R.id.fl_select, item == selectedColor)
        }
    }

    class ColorListAdapter(var colorList: List<String>) : BaseQuickAdapter<EventType, BaseViewHolder>(R.layout.item_color_type) {
        override fun convert(helper: BaseViewHolder, item: EventType) {
            val view = helper.getView<TextView>(R.id.tv_name)
            view.text = item.name
            val ll_root = helper.getView<ViewGroup>(R.id.ll_root)
            // Color comes from colorList by position, not from the item, so the list must stay as
            // long as the data and in the same order.
            setColor(colorList[helper.adapterPosition].toColor(), ll_root.background)
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            // Indents 20dp per level, starting with 20dp at level 0.
            layoutParams.marginStart = dp2px(20) * (item.level + 1)
        }
    }

    class LevelColorAdapter(var colorList: List<String>) : BaseQuickAdapter<EventTypeItem, BaseViewHolder>(R.layout.item_color_type) {
        override fun convert(helper: BaseViewHolder, item: EventTypeItem) {
            val view = helper.getView<TextView>(R.id.tv_name)
            view.text = item.title
            val ll_root = helper.getView<ViewGroup>(R.id.ll_root)
            setColor(colorList[helper.adapterPosition].toColor(), ll_root.background)
            val layoutParams = view.layoutParams as FrameLayout.LayoutParams
            layoutParams.marginStart = dp2px(20) * (item.level + 1)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
