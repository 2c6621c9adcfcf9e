/*
 * Abstract ConstraintLayout base that inflates the subclass's layoutId into itself during
 * construction. Each time it is attached to a window it runs onInitView, then onInitData.
 * onAttachedToWindow is final, so subclasses hook in through those two methods.
 */
package me.selvinix.solitude.feature.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.BaseActivity
import app.common.DManager

abstract class BaseGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    abstract val layoutId: Int
    val _context by lazy { context as BaseActivity }
    val _dManager by lazy { DManager.get }

    init {
        // This runs before subclass property initializers, so a layoutId override that stores a
        // value in a backing field still reads 0 here; a getter returning a constant works.
        LayoutInflater.from(_context).inflate(layoutId, this, true)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onInitView()
        onInitData()
    }

    open fun onInitView() {}
    open fun onInitData() {}
}
