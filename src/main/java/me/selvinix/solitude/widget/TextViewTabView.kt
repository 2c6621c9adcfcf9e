package me.selvinix.solitude.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import app.log.Logger2
import androidx.transition.AutoTransition
import me.selvinix.solitude.R

@SuppressLint("UseCompatLoadingForColorStateLists")
class TextViewTabView @JvmOverloads constructor(
    val context_: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context_, attrs, defStyleAttr) {

    //背景
    lateinit var tabViewBg: View

    //当前下标
    var currentIndex: Int = INITIAL_INDEX
    //点击
    var tabSelectedListener: ((Int) -> Unit)? = null
    //标签
    var tabList: List<String> = listOf("选项1", "选项2")
    //是否动画
    private var animation: Boolean = true
    //字体大小sp
    var textSize = 12f
    //颜色映射
    var selectedColorMap = HashMap<Int, Int>()
    var unselectedColorMap = HashMap<Int, Int>()

    init {
        // buildTabs runs here, so tabs are built from the default two labels until the caller
        // changes tabList and calls buildTabs again.
        background = context_.getDrawable(R.drawable.shape_white_radius_8)
        backgroundTintList = context_.resources.getColorStateList(R.color.line)
        buildTabs()
    }

    fun setAnimation(animation: Boolean) {
        this.animation = animation
    }

    fun buildTabs() {
        // Clears the old views so the background and tabs can be rebuilt after tabList changes.
        removeAllViews()
        // 背景
        tabViewBg = View(context).apply {
            background = context_.getDrawable(R.drawable.shape_border_05_black_white_radius_8)
            addView(this)
            (layoutParams as LayoutParams).apply {
                //相对父控件
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                // A size of 0 lets the constraints set the size; updateTabSelection adds the left
                // and right edges later.
                height = 0
                width = 0
                layoutParams = this
            }
        }
        var firstTab: TextView? = null
        tabList.forEachIndexed { index, tab ->
            val tabView = TextView(context).apply {
                setTextColor(ContextCompat.getColor(context_, R.color.selector_black_black9))
                // The list index plus one is used as the view id (0 is the parent id), which lets
                // later tabs chain to the previous id and lets selectTab look tabs up by id.
                id = index + 1
                text = tab
                textSize = this@TextViewTabView.textSize
                setPadding(8.dpToPx(), 4.dpToPx(), 8.dpToPx(), 4.dpToPx())
            }
            if (index == 0) {
                firstTab = tabView
            }
            val position = index
            tabView.setOnClickListener {
                // Tapping the tab already selected does nothing and does not call the listener.
                if (currentIndex == position) {
                    return@setOnClickListener
                }
                currentIndex = position
                updateTabSelection(tabView)
                tabSelectedListener?.invoke(position)
            }
            // 添加到layout
            addView(tabView)
            (tabView.layoutParams as LayoutParams).apply {
                //第一个相对父控件, 其余排在前一个右侧
                if (index == 0) {
                    leftToLeft = LayoutParams.PARENT_ID
                } else {
                    // Each later tab sits to the right of the tab whose id is one less.
                    leftToRight = index
                }
                topToTop = LayoutParams.PARENT_ID
                tabView.layoutParams = this
            }
        }
        // 设置监听onGlobalLayout
        tabViewBg.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                Logger2.log("width:${width} measuredWidth:$measuredWidth")
                // Select the current tab
                if (firstTab != null) {
                    // Highlights the tab at currentIndex on every layout pass until the width is non-zero.
                    selectTab(currentIndex)
                }
                // Remove the layout change listener
                if (width > 0) {
                    // The listener stays until the view has a real width, so the first highlight
                    // is applied after measuring.
                    tabViewBg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    class TabIndexComparator<T : View> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return o1.id.compareTo(o2.id)
        }
    }

    //选择布局
    fun selectTab(index: Int) {
        // Ids are list indexes plus one, so this finds the tab at that index; a missing index only
        // updates currentIndex.
        val tabView = (0 until childCount).map(::getChildAt)
            .sortedWith(TabIndexComparator())
            .lastOrNull {
                it is TextView && it.id == index + 1
            } as TextView?
        currentIndex = index
        if (tabView != null) {
            updateTabSelection(tabView)
        }
    }

    fun updateTabSelection(tabView: TextView) {
        Logger2.log("switchTab:${tabView.id}")
        // Reset all tabs to unselected state
        (0 until childCount).map(::getChildAt).forEachIndexed { _, v ->
            if (v is TextView) {
                // Colors per tab index come from the maps, falling back to the default colors.
                val color = unselectedColorMap[v.id - 1] ?: ContextCompat.getColor(
                    context_,
                    R.color.black_t5
                )
                v.setTextColor(color)
            }
        }
        // Set the selected tab to selected state
        val color = selectedColorMap[tabView.id - 1] ?: ContextCompat.getColor(context_, R.color.black)
        tabView.setTextColor(color)
        // Animate the layout change
        if (animation) {
            val transition = AutoTransition().apply {
                setDuration(100L)
            }
            // Starts before the constraint change so the background slide is animated.
            TransitionManager.beginDelayedTransition(this, transition)
        }
        // Move the background to the selected tab
        (tabViewBg.layoutParams as LayoutParams).apply {
            // Width 0 with both sides pinned makes the background take the selected tab's width.
            width = 0
            leftToLeft = tabView.id
            rightToRight = tabView.id
            tabViewBg.layoutParams = this
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        fun Number.dpToPx(): Int =
            (this.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
    }
}
