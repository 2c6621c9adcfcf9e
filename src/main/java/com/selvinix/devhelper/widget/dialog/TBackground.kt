package com.selvinix.devhelper.widget.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import me.selvinix.solitude.R

/**
 * The full-screen view behind a DialogBuilder's content: DialogBuilder colours it black at
 * dimAmount (0..1) and fades it in with showAnimRes; alpha is the view's own opacity.
 */
class TBackground(@JvmField val context: Context?) {
    @JvmField
    var dimAmount = 0.5F
    @JvmField
    var alpha = 1F
    @JvmField
    var showAnimRes = R.anim.dialog_alpha_in

    /**
     * Lazy, so the view is made on first use and the same instance is returned afterwards.
     */
    private val backgroundView: View by lazy {
        View(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Each read applies the current alpha, so a change shows on the next read.
     */
    val view: View
        get() = backgroundView.also { it.alpha = alpha }
}
