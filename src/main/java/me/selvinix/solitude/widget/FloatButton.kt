/*
 * Floating action button that the user can drag, that slides out on positive scroll amounts and
 * back in on negative ones, and that snaps to the left or right screen edge on release.
 * handleScroll animates translationY, guarded by the animationOut flag and by visibility. The hide
 * animation ends INVISIBLE, the only state the show branch accepts, and GONE blocks both branches.
 * onTouchEvent moves the view with layout(); on release it chooses a click, a long click or
 * neither, then repositions the view.
 */
package me.selvinix.solitude.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import common.AppUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.log.Logger2
import util.ColorUtils
import app.util.DeviceMetrics
import kotlin.math.abs

/**
 * 部件 : 浮动按钮
 * 滚动 dy > 0 时隐藏, dy < 0 时显示; 松手后吸附到屏幕左右两侧
 */
class FloatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    val context_: Context = context

    /**
     * Raw screen coordinates of the press, compared with the touch slop on release to tell a tap
     * from a drag.
     */
    var downX: Int = 0
    var downY: Int = 0

    //属性
    var lastX: Int = 0
    /**
     * lastX and lastY are the press point in view coordinates and stay fixed during the drag,
     * because the view itself moves under the finger.
     */
    var lastY: Int = 0
    var downTime: Long = 0L

    private var animationOut = false

    //日期
    var selectDayStamp = 0
    //边界拦截
    var interrupt: () -> Boolean = { false }

    //位置修改
    var locationChangedListener: (() -> Unit)? = null
    //点击
    var clickListener: (() -> Unit)? = null
    //长按
    var longClickListener: (() -> Unit)? = null
    var createDateListener: (() -> String)? = null

    fun setAnimationOut(animationOut: Boolean) {
        this.animationOut = animationOut
    }

    fun handleScroll(dy: Int) {
        Logger2.log("whenScroll:$dy")
        // Positive dy hides the view by sliding it down by its height plus its bottom margin, so
        // it ends fully below its laid-out spot.
        if (dy > 0 && !animationOut && visibility == View.VISIBLE) {
            if (animationOut || visibility == View.INVISIBLE || visibility == View.GONE)
                return
            ViewCompat.animate(this).apply {
                translationY(marginBottom + height.toFloat())
                setInterpolator(INTERPOLATOR)
                withLayer()
                setListener(object : ViewPropertyAnimatorListener {
                    override fun onAnimationStart(view: View) {
                        animationOut = true
                    }

                    override fun onAnimationEnd(view: View) {
                        animationOut = false
                        // INVISIBLE rather than GONE, so that the negative-dy branch can bring the
                        // view back.
                        visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(view: View) {
                        animationOut = false
                    }
                })
                start()
            }
        } else if (dy < 0 && visibility != View.VISIBLE && !interrupt()) {
            if (visibility == View.VISIBLE || visibility == View.GONE)
                return
            visibility = View.VISIBLE
            ViewCompat.animate(this).apply {
                translationY(0f)
                setInterpolator(INTERPOLATOR)
                withLayer()
                // ViewCompat keeps one animator per view, so the hide listener is cleared here;
                // otherwise its onAnimationEnd would set INVISIBLE again after the slide in.
                setListener(null)
                start()
            }
        }
    }

    /**
     * Returns true for every event, so the view receives the rest of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
                downX = event.rawX.toInt()
                downY = event.rawY.toInt()
                downTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                // event.x is measured from the view after it has already moved, so x - lastX is
                // the finger's drift since the last layout; for example, 10 px of drift shifts all
                // four edges by 10.
                val dx = x - lastX
                val dy = y - lastY
                layout(left + dx, top + dy, right + dx, bottom + dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = abs(event.rawX.toInt() - downX)
                val dy = abs(event.rawY.toInt() - downY)
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                if (dx < touchSlop && dy < touchSlop) {
                    // Within the slop, press time picks the action: 300 ms calls clickListener and
                    // 600 ms calls longClickListener; CANCEL is handled like UP.
                    if (System.currentTimeMillis() - downTime < 500) {
                        clickListener?.invoke()
                    } else {
                        longClickListener?.invoke()
                    }
                }
                //位置计算
                val screen = DeviceMetrics.getScreenWidth(context_)
                // The threshold for the right side: with a 1080 px screen and a 160 px width it is
                // 460, so a left edge at 500 snaps right and one at 400 snaps left.
                val screenTarget = screen / 2 - width / 2
                // margin是5.66
                val padding = ColorUtils.dpF(5.66f)
                val paddingSymmetry = ColorUtils.dp(1.33)
                // b and t place the button in a fixed row above the bottom of the screen, whatever
                // height it was dropped at.
                val b = DeviceMetrics.getScreenHeight(context_) - ColorUtils.dpF(48) - padding
                val t = b - height.toFloat()
                val r: Int
                val target: Boolean
                if (left > screenTarget) {
                    // The right edge sits paddingSymmetry in from the screen edge. The left branch
                    // puts the left edge at paddingSymmetry, so both sides keep the same gap.
                    r = screen - paddingSymmetry
                    target = true
                    AppUtils.put(true, "float_button_right")
                } else {
                    r = width + paddingSymmetry
                    target = false
                    AppUtils.put(false, "float_button_right")
                }
                layout(r - width, t.toInt(), r, b.toInt())
                // Needs ConstraintLayout params, or the cast throws. layout() places the view at
                // once, and horizontalBias keeps the chosen side when the parent lays it out
                // again.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.horizontalBias = if (target) {
                    1f
                } else {
                    0f
                }
                layoutParams = params
                locationChangedListener?.invoke()
            }
        }
        return true
    }

    private val marginBottom: Int
        get() {
            val lp = layoutParams
            return if (lp is ViewGroup.MarginLayoutParams) {
                lp.bottomMargin
            } else {
                0
            }
        }

    companion object {
        val INTERPOLATOR = FastOutSlowInInterpolator()
    }

}
