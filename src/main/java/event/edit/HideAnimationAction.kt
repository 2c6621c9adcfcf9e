/*
 * Slides the multi-select panel out of view: the top bar and its shadow move up, and the bottom
 * bar and its shadow move down. When the bottom shadow's animation ends, it marks the view hidden,
 * clears the selection, detaches the view from the activity root and invokes cancelListener.
 * Nothing happens while act is null, that is, before show() has run.
 */
package event.edit

import android.view.ViewGroup
import android.widget.LinearLayout
import app.date.BarUtils
import me.selvinix.solitude.R
import util.ColorUtils

class HideAnimationAction(val view: MultiSelectView) : (() -> Unit) {
    override fun invoke() {
        view.act?.let { activity ->
            val shiftToTopPx = ColorUtils.dp(80)
            val statusHeight = BarUtils.getStatusBarHeight()
            // Worked example: if dp(80) gives 240px and the status bar is 72px, the top bar ends
            // at -312px.
            val translationTop = (shiftToTopPx + statusHeight).toFloat()
            view.findCachedView(R.id.cl_top)!!.translationTaa(0f, -translationTop)
            // The shadow travels 40dp further so that it also clears the screen edge.
            view.findCachedView(R.id.view_shadow_top)!!.translationTaa(0f, -translationTop - ColorUtils.dp(40))

            (view.findCachedView(R.id.ll_bottom) as LinearLayout).translationTaa(0f, ColorUtils.dp(88).toFloat() + BarUtils.getNavigationBarHeight())
            try {
                //动画结束后移除本视图并回调，出错时移除底部阴影
                view.findCachedView(R.id.view_shadow_bottom)!!.translationTaa(0f, ColorUtils.dp(88).toFloat() + BarUtils.getNavigationBarHeight(),
                        onDone = {
                            val rootView = activity.window.decorView.rootView as ViewGroup
                            view.showing = false
                            view.selected.clear()
                            rootView.removeView(view)
                            view.cancelListener?.invoke()
                        })
            } catch (e: Exception) {
                // This branch only detaches the bottom shadow; showing, the selection and
                // cancelListener are not touched.
                val rootView = activity.window.decorView.rootView as ViewGroup
                rootView.removeView(view.findCachedView(R.id.view_shadow_bottom))
            }
        }
    }
}
