/*
 * Image button for the home screen that hides on positive scroll amounts, returns on negative
 * ones, can be dragged, and snaps to a screen side when released. handleScroll picks animateOut or
 * the companion's animateIn. These two share the animationOut flag and visibility: the out
 * animation ends INVISIBLE, which is the state animateIn requires, and GONE blocks both. A short
 * tap opens the event dialog for selectDayStamp. Every release also repositions the view, passes
 * the chosen side to AppUtils.put under its own key and calls locationChangedListener.
 */
package me.selvinix.solitude.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import app.ui.BaseActivity
import common.AppUtils
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import app.dialog.showEventDialog
import util.ColorUtils
import app.util.DateUtils
import app.util.DeviceMetrics
import kotlin.math.abs
import kotlin.math.min

class HomeFloatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    //属性
    var lastX: Int = 0
    var lastY: Int = 0
    var downTime: Long = 0L
    /**
     * Raw screen coordinates of the press; they are used on release because the view has moved
     * during the drag.
     */
    var downX: Int = 0
    var downY: Int = 0

    //日期
    var selectDayStamp = 0
    //位置修改
    var locationChangedListener: (() -> Unit)? = null
    //弹出框
    val context_: BaseActivity = context as BaseActivity

    /**
     * True only between the start and the end or cancel of the out animation, so further positive
     * scrolls do not restart it.
     */
    private var animationOut: Boolean = false

    //边界拦截
    var interrupt: () -> Boolean = { false }
    var createDateListener: (() -> String)? = null

    fun setAnimationOut(animationOut: Boolean) {
        this.animationOut = animationOut
    }

    fun animateOut() {
        // This method is public, so it repeats the state checks instead of relying on
        // handleScroll.
        if (animationOut || visibility == View.INVISIBLE
            || visibility == View.GONE
        ) {
            return
        }
        ViewCompat.animate(this).apply {
            // Slides down by the view's height plus its bottom margin, so it ends fully below its
            // laid-out position.
            translationY(marginBottom + height.toFloat())
            setInterpolator(INTERPOLATOR)
            withLayer()
            setListener(object : ViewPropertyAnimatorListener {
                override fun onAnimationCancel(view: View) {
                    animationOut = false
                }

                override fun onAnimationEnd(view: View) {
                    animationOut = false
                    // INVISIBLE rather than GONE, because animateIn returns early for GONE views.
                    visibility = View.INVISIBLE
                }

                override fun onAnimationStart(view: View) {
                    animationOut = true
                }
            })
            start()
        }
    }

    fun handleScroll(dy: Int) {
        if (dy > 0 && !animationOut && visibility == View.VISIBLE) {
            animateOut()
        } else if (dy < 0 && visibility != View.VISIBLE) {
            animateIn(this)
        }
    }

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
                // event.x is measured from the view after it has moved, so x - lastX is the
                // finger's drift since the last layout, while lastX stays at the press point.
                val dx = x - lastX
                val dy = y - lastY
                layout(left + dx, top + dy, right + dx, bottom + dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = abs(event.rawX.toInt() - downX)
                val dy = abs(event.rawY.toInt() - downY)
                val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                if (dx < touchSlop && dy < touchSlop) {
                    // Only taps count here: under the slop on both axes and shorter than 200 ms. A
                    // longer press only gets the snap below, and CANCEL is handled like UP.
                    if (System.currentTimeMillis() - downTime < 200) {
                        // For today's stamp the dialog is opened with no time arguments.
                        if (selectDayStamp == DateUtils.toDayStamp(DateUtils.now())) {
                            showEventDialog(context_)
                        } else {
                            // 所选日期不晚于当前时间
                            val stamp = min(DateUtils.toMillis(selectDayStamp), DateUtils.now())
                            showEventDialog(
                                context_,
                                startTime = stamp,
                                endTime = stamp
                            )
                        }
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
                // b and t put the button in a fixed row above the screen bottom, whatever height
                // it was dropped at.
                val b = DeviceMetrics.getScreenHeight(context_) - ColorUtils.dpF(48) - padding
                val t = b - height.toFloat()
                val r: Int
                val target: Boolean
                if (left > screenTarget) {
                    r = screen - paddingSymmetry
                    target = true
                    AppUtils.put(true, "home_float_button_right")
                } else {
                    // The left edge ends at paddingSymmetry, matching the gap the right branch
                    // leaves from the screen edge.
                    r = width + paddingSymmetry
                    target = false
                    AppUtils.put(false, "home_float_button_right")
                }
                layout(r - width, t.toInt(), r, b.toInt())
                // Needs ConstraintLayout params, or the cast throws. layout() places the view now,
                // and horizontalBias keeps the side on the parent's next layout pass.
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

        /**
         * Takes the button explicitly and checks the interrupt() veto before visibility, so a
         * vetoed call changes nothing.
         */
        fun animateIn(button: HomeFloatButton) {
            if (button.interrupt()) {
                return
            }
            if (button.visibility == View.VISIBLE || button.visibility == View.GONE) {
                return
            }
            // The view is made VISIBLE before animating, so the slide back up can be seen.
            button.visibility = View.VISIBLE
            ViewCompat.animate(button).apply {
                translationY(0f)
                setInterpolator(INTERPOLATOR)
                withLayer()
                // Clears the out listener still held by the animator that ViewCompat keeps per
                // view, which would otherwise set INVISIBLE when this animation ends.
                setListener(null)
                start()
            }
        }
    }

}
