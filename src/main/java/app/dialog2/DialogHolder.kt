/*
 * Wraps a dialog's inflated content root and offers setters by view id. Each setter goes through
 * getView, which finds a view with findViewById and serves later calls from a SparseArray cache.
 * DialogBuilder reads rootView and lastView from it during show.
 */
package app.dialog2

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes

class DialogHolder(val rootView: View) {
    /**
     * When set, DialogBuilder.show requests focus on it 150 ms after showing.
     */
    @JvmField
    var lastView: View? = null
    private val views = SparseArray<View>()

    fun <T : View> getView(@IdRes id: Int): T {
        val currentView = views.get(id)
        return if (currentView != null) {
            // The cast to T is unchecked, so a wrong type fails only where the caller uses the
            // result.
            currentView as T

        } else {
            val view = rootView.findViewById<View>(id)
            views.put(id, view)
            view as T
        }
    }

    /**
     * gone true uses GONE, so the view takes no layout space.
     */
    fun setGone(@IdRes id: Int, gone: Boolean) {
        getView<View>(id).visibility = if (gone) View.GONE else View.VISIBLE
    }

    /**
     * Each view is made clickable and gets a listener that receives that view, so one handler can
     * tell the ids apart.
     */
    fun setOnClick(@IdRes ids: IntArray, listener: (View?) -> Any?) {
        for (id in ids) {
            val view = getView<View>(id)
            view.isClickable = true
            view.setOnClickListener { listener(view) }
        }
    }

    fun setOnClick(@IdRes id: Int, listener: (View?) -> Any?) = setOnClick(intArrayOf(id), listener)

    fun setText(@IdRes id: Int, value: CharSequence) {
        getView<TextView>(id).text = value
    }

    fun setEnabled(@IdRes id: Int, enabled: Boolean) {
        getView<View>(id).isEnabled = enabled
    }

}
