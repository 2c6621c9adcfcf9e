/*
 * Builds the block editing panel. It inflates its own layout, then restores the block size,
 * type-column width, expand state, setting-panel state and edit switch from AppUtils settings. It
 * then wires listener objects that each receive this view. Each update method rereads its own
 * setting and restyles the matching views, so it can be called again after that setting changes.
 * All view lookups go through one id cache, and the layout must be inflated before any lookup
 * because the results are force-unwrapped.
 */
package me.selvinix.solitude.feature.event

import app.event3.EventTypeBlockAdapter
import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.click.ClickDispatcher
import common.AppUtils
import ui.ViewUtils
import app.event.BlockClickListener
import app.event.BlockEditToggleListener
import app.event.BlockSeekListener
import app.event.BlockViewSaveAction
import app.event.SelectAreaUpdater
import app.manager.DataManager
import me.selvinix.solitude.R
import app.model.EventTypeItem
import util.ColorUtils
import app.util.DateUtils

class EventBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Caches findViewById results per id; getOrPut does not keep null values, so an id missing
     * from the layout is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    /**
     * Cast on every access; throws if block_view is absent or is not a BlockView2.
     */
    private val blockView: BlockView2
        get() = findViewCached(R.id.block_view) as BlockView2

    val context_: BaseActivity = context as BaseActivity
    var typeAdapter: EventTypeBlockAdapter = EventTypeBlockAdapter()
    val dataManager = DataManager.holder.getInstance()
    /**
     * Starts as the day stamp of the moment this view is built; nothing in this class changes it.
     */
    var dayStamp: Int = DateUtils.toDayStamp(DateUtils.now())

    init {
        // Attaches the layout to this view first, because every lookup below force-unwraps its
        // result.
        LayoutInflater.from(context_).inflate(R.layout.item_event_block, this, true)

        findViewCached(R.id.rv_type)!!.run {
            (this as RecyclerView).adapter = typeAdapter
            this.layoutManager = LinearLayoutManager(context)
        }

        // The same value drives the label text and the seek bar position, e.g. 15 shows 15 minutes
        // and puts the bar at 9, while 5 puts it at 5.
        val blockSize = AppUtils.get(5, "config_block_size")
        findViewCached(R.id.tv_block_size)!!.run {
            (this as TextView).text = "一个块等于${blockSize}分钟"
        }
        findViewCached(R.id.seek_bar_block)!!.run {
            val seekBar = this as AppCompatSeekBar
            // Block size in minutes to seek bar position; other sizes are used as the position directly
            seekBar.progress = when (blockSize) {
                10 -> 7
                12 -> 8
                15 -> 9
                20 -> 10
                30 -> 11
                60 -> 12
                else -> blockSize
            }
        }

        val isExpandAll = AppUtils.get(true, "config_event_type_expand_all")
        setAllExpanded(isExpandAll)

        updateTypeWidth()
        updateSettingPanel()
        updateSwitch()

        // Each listener object gets this view; listener classes used twice are told apart by the 0
        // or 1 passed with them.
        blockView.setSelectListener(SelectAreaUpdater(this)::invoke)
        findViewCached(R.id.iv_close_setting)!!.run { setOnClickListener(BlockClickListener(this@EventBlockView, 0)) }
        findViewCached(R.id.fl_switch)!!.run { setOnClickListener(BlockEditToggleListener(this@EventBlockView, 0)) }
        findViewCached(R.id.seek_bar_block)!!.run { (this as AppCompatSeekBar).setOnSeekBarChangeListener(BlockSeekListener(this@EventBlockView)) }
        findViewCached(R.id.iv_arrow)!!.run { setOnClickListener(ClickDispatcher(10, this@EventBlockView)) }
        findViewCached(R.id.iv_setting)!!.run { setOnClickListener(BlockClickListener(this@EventBlockView, 1)) }
        findViewCached(R.id.iv_expand_all)!!.run { setOnClickListener(BlockEditToggleListener(this@EventBlockView, 1)) }
        typeAdapter.onTypeClick = BlockViewSaveAction(this@EventBlockView)::invoke
    }

    fun updateSwitch() {
        findViewCached(R.id.fl_switch)!!.run {
            val frameLayout = this as FrameLayout
            val autoTransition = AutoTransition().apply {
                duration = 100
            }
            // Started before the layout params change so that the knob's move is animated over 100
            // ms inside fl_switch.
            TransitionManager.beginDelayedTransition(frameLayout, autoTransition)
            // Edit on puts the knob left, darkens the edit icon and dims the lock. Edit off puts
            // it right, darkens the lock, dims the edit icon and clears the block selection.
            val isEdit = AppUtils.get(true, "config_block_is_edit")
            if (isEdit) {
                (findViewCached(R.id.switch_bg) as TextView).run {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.LEFT
                    }
                }
                ColorUtils.tint(ColorUtils.getColor(context_, R.color.black), (findViewCached(R.id.iv_edit) as ImageView).drawable)
                ColorUtils.tint(ContextCompat.getColor(context_, R.color.black_t5), (findViewCached(R.id.iv_lock) as ImageView).drawable)
                blockView.setEditMode(true)
            } else {
                (findViewCached(R.id.switch_bg) as TextView).run {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        gravity = Gravity.RIGHT
                    }
                }
                ColorUtils.tint(ColorUtils.getColor(context_, R.color.black), (findViewCached(R.id.iv_lock) as ImageView).drawable)
                ColorUtils.tint(ContextCompat.getColor(context_, R.color.black_t5), (findViewCached(R.id.iv_edit) as ImageView).drawable)
                blockView.setEditMode(false)
                blockView.resetSelection()
            }
        }
    }

    fun setAllExpanded(expand: Boolean) {
        (findViewCached(R.id.iv_expand_all) as ImageView).setImageResource(AppUtils.getExpandAllIconRes())
        // Gives every item and all its descendants the same fold state, then reassigns the same
        // adapter so the RecyclerView rebinds every row.
        typeAdapter.data.forEach { setFoldRecursive(it as EventTypeItem, expand) }
        findViewCached(R.id.rv_type)!!.run {
            (this as RecyclerView).adapter = typeAdapter
        }
    }

    fun updateTypeWidth() {
        findViewCached(R.id.ll_type)!!.run {
            (this as LinearLayout).run {
                val params: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
                // Setting 0 to 4 passes 60 to 108, in steps of 12, to ColorUtils.dp; any other
                // value passes 120, e.g. 2 gives 84.
                params.width = when (AppUtils.get(0, "config_block_type_width")) {
                    0 -> ColorUtils.dp(60)
                    1 -> ColorUtils.dp(72)
                    2 -> ColorUtils.dp(84)
                    3 -> ColorUtils.dp(96)
                    4 -> ColorUtils.dp(108)
                    else -> ColorUtils.dp(120)
                }
                (findViewCached(R.id.switch_bg) as TextView).layoutParams.width = params.width / 2
                // Reassigned after the switch knob's width is set to half the column, e.g. a
                // column of 84 gives a knob of 42, so that a new layout is requested.
                layoutParams = params
            }
        }
    }

    fun updateSettingPanel() {
        // Collapsed hides both the settings row and the edit switch and turns the arrow 180
        // degrees; expanded shows them with the arrow at 0.
        val isExpand = AppUtils.get(true, "config_block_setting_is_expand ")

        findViewCached(R.id.ll_setting)!!.run {
            ViewUtils.setGone(this, !isExpand)
        }
        findViewCached(R.id.fl_switch)!!.run {
            ViewUtils.setGone(this, !isExpand)
        }

        (findViewCached(R.id.iv_arrow) as ImageView).run {
            rotation = if (isExpand) 0f else 180f
        }
    }

    companion object {
        private fun setFoldRecursive(item: EventTypeItem, expand: Boolean) {
            // isFold is the inverse of expand; recursion visits children depth first and stops
            // where childList is null.
            item.isFold = !expand
            item.childList?.forEach { child ->
                setFoldRecursive(child, expand)
            }
        }
    }
}
