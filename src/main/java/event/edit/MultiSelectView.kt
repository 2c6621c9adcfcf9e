/*
 * A full-window overlay for choosing several events at once. show() sizes the navigation-bar
 * spacer, attaches the view to the decor root, installs a back interceptor and slides the top and
 * bottom bars in; HideAnimationAction reverses these steps. The selected set is filled through
 * addIfMaxCount and select-all and can be queried with isSelected, and updateSummary recomputes
 * the labels, the count and the total duration after each change. findCachedView memoises id
 * lookups against the layout inflated in init. show() stores only the adapter and the activity, so
 * adapterList must be assigned separately before select-all or the summary can count anything.
 */
package event.edit

import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ui.ViewUtils
import app.ui.BaseActivity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.date.BarUtils
import app.date.DeviceInfo
import me.selvinix.solitude.R
import app.model.Event
import collections.ArrayUtils
import common.AppUtils
import app.util.DeviceMetrics
import util.ColorUtils
import app.util.DateUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class MultiSelectView @JvmOverloads constructor(
        @JvmField val context_: BaseActivity) : FrameLayout(context_, null, 0) {
    var adapter: RecyclerView.Adapter<BaseViewHolder>? = null
    /**
     * Select-all and updateSummary consider only events whose attr equals FLAG_NONE; other entries
     * do not count toward the total.
     */
    var adapterList: List<Event> = ArrayList()
    /**
     * This stays null until show() runs; HideAnimationAction does nothing while it is null.
     */
    var act: BaseActivity? = null
    /**
     * Because this is a set, adding an event that is already selected leaves the count unchanged.
     */
    @JvmField val selected = mutableSetOf<Event>()
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * show() sets this to true, and it becomes false only when the hide animation ends.
     */
    var showing = false
    var cancelListener: (() -> Unit)? = null

    init {

        addView(LayoutInflater.from(context_).inflate(R.layout.widget_event_multi_select, null, false))

        //初始化状态栏高度
        findCachedView(R.id.status_bar)!!.layoutParams.height = DeviceMetrics.getStatusBarHeight(context_)

        //ok按钮
        findCachedView(R.id.tv_ok)!!.setOnClickListener { HideAnimationAction(this).invoke() }

        //全选
        findCachedView(R.id.tv_select_all)!!.setOnClickListener {
            // Select-all toggles by comparing counts. For example, with 3 eligible events and 3
            // selected, everything is cleared; with 2 selected, the rest are added.
            val noneSelectedEvents = adapterList.filter { it.attr == FLAG_NONE }
            if (noneSelectedEvents.size == selected.size) {
                selected.clear()
            } else {
                // Each add goes through the 500 limit, so every event past that limit shows its
                // own toast.
                adapterList.filterNotNull().filter { it.attr == FLAG_NONE }.forEach {
                    addIfMaxCount(it)
                }
            }
            // A full refresh makes every row redraw its checked state.
            adapter?.notifyDataSetChanged()
            updateSummary()
        }

        //删除
        findCachedView(R.id.ll_delete)!!.setOnClickListener {
            if (selected.isNotEmpty()) {
                // The dialog text includes the current count, and DeleteSelectedEvents receives
                // this view.
                AppUtils.showConfirmDialog(context_, 0, "删除", "确定要删除选中的${selected.size}个事件吗？", "删除", "取消", null,
                        DeleteSelectedEvents(this))
            } else {
                ColorUtils.showToast(EmptyDeleteMessage())
            }
        }

        //更多设置
        findCachedView(R.id.ll_update)!!.setOnClickListener(ActionClickListener(this, 1))
    }

    fun show(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, BaseViewHolder>, activity: BaseActivity) {
        this.adapter = adapter
        this.act = activity
        //根据底部导航栏是否显示，设置导航栏占位高度
        if (BarUtils.hasNavigationBar(activity)) {
            // The check runs in order. A zero bar height gives false. No visible decor child named
            // navigationBarBackground gives false. On the ROM matching romTypes[0] below API 29,
            // the global setting decides. Otherwise the bar counts as visible unless
            // SYSTEM_UI_FLAG_HIDE_NAVIGATION is set.
            val navigationBarVisable = run {
                if (DeviceMetrics.getNavigationBarHeight(activity) == 0) return@run false
                val rootView = activity.window.decorView as ViewGroup
                var found = false
                var childCount = rootView.childCount
                for (i in 0 until childCount) {
                    val childView = rootView.getChildAt(i)
                    val id = childView.id
                    if (id != View.NO_ID) {
                        var resourceName = ""
                        try {
                            // Ids with no resource entry throw here; the name stays empty and that
                            // child is skipped.
                            resourceName = ViewUtils.appContext().resources.getResourceEntryName(id)
                        } catch (e: Exception) {
                        }

                        if ("navigationBarBackground" == resourceName && childView.visibility == View.VISIBLE) {
                            found = true
                            break
                        }
                    }
                }
                if (!found) return@run false

                if (DeviceInfo.romTypes[0] == DeviceInfo.get().romName && Build.VERSION.SDK_INT < 29) {
                    try {
                        // A setting value of 0 counts as visible; if reading the setting throws,
                        // the system UI flag decides instead.
                        return@run Settings.Global.getInt(ViewUtils.appContext().contentResolver, "navigationbar_hide_bar_enabled") == 0
                    } catch (e: Exception){
                    }

                }
                (rootView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0
            }

            // When the bar is judged hidden, the spacer gets 1px instead of the bar height.
            val barHeight = if (navigationBarVisable) {
                DeviceMetrics.getNavigationBarHeight(activity)
            } else 1
            // This is reached only when hasNavigationBar is true; otherwise the spacer keeps its
            // layout height.
            findViewById<View>(R.id.nav_bar).layoutParams.height = barHeight
        }

        // HideAnimationAction removes the view from this same root.
        val rootView = activity.window.decorView.rootView as ViewGroup
        rootView.addView(this)
        showing = true
        // Back presses go to RefreshEventsAction while the view is attached; onDetachedFromWindow
        // clears the interceptor.
        activity.backInterceptor = RefreshEventsAction(this)

        // These offsets match HideAnimationAction, so show and hide mirror each other: the top
        // moves from -(80dp + status bar) to 0, and the bottom from 88dp + navigation bar to 0.
        val shiftToTopPx = ColorUtils.dp(80)
        val statusHeight = BarUtils.getStatusBarHeight()
        val translationTop = (shiftToTopPx + statusHeight).toFloat()
        findCachedView(R.id.cl_top)!!.translationTaa(-translationTop, 0f)
        findCachedView(R.id.view_shadow_top)!!.translationTaa(-translationTop - ColorUtils.dp(40), 0f)

        (findCachedView(R.id.ll_bottom) as LinearLayout).translationTaa(ColorUtils.dp(88).toFloat() + BarUtils.getNavigationBarHeight(), 0f)
        findCachedView(R.id.view_shadow_bottom)!!.translationTaa(ColorUtils.dp(88).toFloat() + BarUtils.getNavigationBarHeight(), 0f)
    }

    fun updateSummary() {
        // With an empty adapterList and nothing selected, both counts are 0, so the button shows
        // the cancel-all label.
        val selectAll = selected.size == adapterList.filter { it.attr == FLAG_NONE }.size
        val selectAllResource = if (selectAll) {
            "取消全选"
        } else {
            "全选"
        }
        (findCachedView(R.id.tv_select_all) as TextView).text = selectAllResource

        (findCachedView(R.id.tv_count) as TextView).text = "${selected.size}"

        // The total is the sum of ArrayUtils.durationOf over the selected events.
        val duration = selected.sumOf { ArrayUtils.durationOf(it) }
        (findCachedView(R.id.tv_duration) as TextView).text = DateUtils.formatDuration(duration, false)
    }

    fun findCachedView(res: Int): View? {
        // getOrPut calls findViewById again whenever the stored value is null, so in effect only
        // ids that were found are cached.
        return viewCache.getOrPut(res) { findViewById<View?>(res) }
    }

    /**
     * At 499 selected, one more is accepted, giving 500; the next one is rejected with a toast and
     * false. A duplicate added below the limit returns true without changing the count.
     */
    fun addIfMaxCount(entity: Event): Boolean {
        if (selected.size < 500) {
            selected.add(entity)
            updateSummary()
            return true
        } else {
            ColorUtils.showToast { "最多选择500个事件" }
            return false
        }
    }

    fun isSelected(entity: Event): Boolean {
        return selected.contains(entity)
    }

    /**
     * This clears the back interceptor on every detach, including the one performed by the hide
     * animation.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        act?.backInterceptor = null
    }

    companion object {
        /**
         * The attr value that makes an event count toward select-all and the summary.
         */
        const val FLAG_NONE = 0
    }
}

/** Slides the view vertically from one translationY to another in 300 ms, then runs onDone. */
internal fun View.translationTaa(from: Float, to: Float, onDone: (() -> Unit)? = null) {
    // The view jumps to from as soon as the animation starts, then moves to to.
    val animator = ObjectAnimator.ofFloat(this, "translationY", from, to).setDuration(300L)
    // onAnimationEnd also fires when the animation is cancelled, so onDone runs in that case too.
    if (onDone != null) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onDone()
            }
        })
    }
    // Every call starts at once; show and hide run their four 300 ms slides concurrently.
    animator.start()
}
