package app.dialog2

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.selvinix.devhelper.widget.dialog.TBackground
import me.selvinix.solitude.R
import app.date.BarUtils
import app.log.Logger2
import app.util.DeviceMetrics
import app.util.dpToPx
import app.util.runDelayed
import app.view.ViewUtils

/**
 * Shows a dialog as a view added to the activity's decor root, not a separate window. Call attach,
 * then inflate2, then show.
 */
class DialogBuilder(private var activity: Activity?) {
    private lateinit var decorView: View
    private lateinit var decorRootView: ViewGroup
    private lateinit var holder: DialogHolder
    private lateinit var dialogRootView: ConstraintLayout
    private var background: TBackground = TBackground(activity)
    private lateinit var navigationView: View
    private var layoutId: Int = 0


    // 1: compare with the top dialog only, 3: compare with every dialog on the stack
    val showMode = 1

    var gravity = Gravity.CENTER
    var cancelable = true
    var enterAnimRes = R.anim.dialog_alpha_in
    var exitAnimRes = R.anim.dialog_alpha_out

    /**
     * Receives a callback instead of closing at once. The dialog closes only when that callback is
     * invoked.
     */
    var pendingAction: (((Boolean) -> Unit) -> Unit)? = null

    var onShow: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    var horizontalMargin = 0F

    fun configureBackground(block: TBackground.() -> Unit) {
        background = TBackground(activity)
        block.invoke(background)
    }

    var bottomAligned = false
    var dimAmount = 0F
    var navBarColor = 0


    /**
     * Creates the lateinit views that inflate2 and show use. The activity must be non-null.
     */
    fun attach(block: DialogBuilder.() -> Unit) {
        decorView = activity!!.window.decorView
        decorRootView = decorView.rootView as ViewGroup
        dialogRootView = ConstraintLayout(activity)
        navigationView = View(activity)
        navigationView.id = android.R.id.navigationBarBackground
        block.invoke(this)
    }

    /**
     * Inflating against dialogRootView without attaching gives the root
     * ConstraintLayout.LayoutParams, which show casts. layoutId is kept for the duplicate check.
     */
    fun inflate2(@LayoutRes layoutId: Int, block: DialogHolder.(DialogBuilder) -> Unit) {
        val inflate =
            LayoutInflater.from(activity).inflate(layoutId, dialogRootView, false)
        if (inflate !is ConstraintLayout) {
            throw IllegalArgumentException("layoutId root view must use ConstraintLayout")
        }
        this.layoutId = layoutId
        holder = DialogHolder(rootView = inflate)
        holder.block(this)
    }

    fun show() {
        // A dialog counts as already shown when an entry has the same activity and layoutId. Mode
        // 1 checks only the top entry, mode 3 checks all entries.
        val isAlreadyShow = when (showMode) {
            1 -> {
                if (dialogStack.isNotEmpty()) {
                    dialogStack.last().run {
                        activity == this@DialogBuilder.activity && this@DialogBuilder.layoutId == this.layoutId

                    }
                } else false
            }

            3 -> {
                if (dialogStack.isNotEmpty()) {
                    dialogStack.any {
                        it.activity == activity && it.layoutId == layoutId
                    }
                } else false
            }

            else -> false
        }
        if (isAlreadyShow) return

        dialogStack.add(this)
        // Add order sets draw order: dim, then content, then the navigation bar view on top.
        decorRootView.addView(dialogRootView)
        dialogRootView.addView(background.view)
        dialogRootView.addView(holder.rootView)
        dialogRootView.addView(navigationView)

        navigationView.setBackgroundColor(navBarColor)
        // Dim 0..1 becomes the alpha hex digits, e.g. 0.5 gives 127, "7f", "#7f000000".
        val alpha = Integer.toHexString((255 * background.dimAmount).toInt())
        // Always clickable, so taps outside the content never reach the activity underneath.
        background.view.isClickable = true
        background.view.setBackgroundColor(
            Color.parseColor("#" + (if (background.dimAmount > 0F) alpha else "00") + "000000")
        )

        holder.lastView?.let { lastView ->
            lastView.postDelayed({ lastView.requestFocus() }, 150L)
        }

        // This dimAmount is the content's vertical bias (line 268), not the background dim. 0
        // means unset: centre 0.5, bottom or end 1, otherwise top.
        if (dimAmount == 0F) {
            dimAmount = when (gravity) {
                Gravity.CENTER_VERTICAL, Gravity.CENTER -> 0.5F
                Gravity.BOTTOM, Gravity.END -> 1F
                else -> 0F
            }
        }

        Logger2.print("NavBarUtils.isNavBarVisible(activity!!):" + BarUtils.hasNavigationBar(activity!!))

        navigationView.layoutParams.let {
            it as ConstraintLayout.LayoutParams
            // Matches the navigation bar height when a bar is present, otherwise 1 px.
            it.height =
                if (DeviceMetrics.getNavigationBarHeight(activity!!) != 0 && BarUtils.hasNavigationBar(
                        activity!!
                    )
                ) DeviceMetrics.getNavigationBarHeight(activity!!) else 1
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.leftMargin = horizontalMargin.dpToPx()
            it.rightMargin = horizontalMargin.dpToPx()
        }

        holder.rootView.layoutParams.let {
            it as ConstraintLayout.LayoutParams
            if (bottomAligned) {
                it.bottomToTop = navigationView.id
            } else {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                when (gravity) {
                    Gravity.BOTTOM -> it.bottomToTop = navigationView.id
                    else -> {
                        it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }
            // In landscape the width is capped at the screen height.
            it.width =
                if (DeviceMetrics.getScreenWidth(activity!!) > DeviceMetrics.getScreenHeight(
                        activity!!
                    )
                ) DeviceMetrics.getScreenHeight(activity!!) else ConstraintLayout.LayoutParams.MATCH_PARENT
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.leftMargin = horizontalMargin.dpToPx()
            it.rightMargin = horizontalMargin.dpToPx()
            it.verticalBias = dimAmount
        }

        if (cancelable) {
            background.view.setOnClickListener {
                dismissDelayed(this)
            }
        }

        if (cancelable) {
            holder.rootView.setOnKeyListener(BackKeyListener())
        }

        // Captured once, so later keyboard offsets are measured against the decor bottom at show
        // time.
        val decorBottom = decorView.bottom
        val dialogSealLayoutParams =
            dialogRootView.layoutParams as FrameLayout.LayoutParams
        val vlp =
            holder.rootView.layoutParams as ConstraintLayout.LayoutParams
        DeviceMetrics.addKeyboardListener(activity!!, { }) { offset ->
            Logger2.log("LOGCAT", "decorViewBottom:$decorBottom")
            Logger2.log("LOGCAT", "offset:$offset")
            val baseDimAmount = background.dimAmount
            // fade the dim towards opaque while the keyboard pushes the dialog up
            var dim = (1 - baseDimAmount) * (offset * 1.0F / decorBottom) + baseDimAmount
            Logger2.log("LOGCAT", "dimAmount:$dim  background.dimAmount:${background.dimAmount}")
            // A 0 bottom gives Infinity or NaN. The result never goes below the base dim.
            if (dim.toString() == "Infinity" || dim.toString() == "NaN" || dim < background.dimAmount) {
                dim = background.dimAmount
            }
            val dimAlpha = Integer.toHexString((255 * dim).toInt())
            try {
                background.view.setBackgroundColor(
                    Color.parseColor("#" + (if (dim > 0F) dimAlpha else "00") + "000000")
                )
            } catch (e: Exception) {
                // If the colour string fails to parse, a fixed dim is used.
                background.view.setBackgroundColor(Color.parseColor("#66000000"))
            }
            // Bottom-aligned content moves by its own margin; otherwise the whole overlay is
            // lifted.
            if (bottomAligned) {
                vlp.bottomMargin = offset
                holder.rootView.layoutParams = vlp
            } else {
                dialogSealLayoutParams.bottomMargin = offset
            }
            dialogRootView.requestLayout()
        }
        // Input is paused for the first 50 ms, then the enter animations start.
        ViewUtils.setEventsPaused(dialogRootView, true)
        runDelayed(50L) {
            ViewUtils.setEventsPaused(dialogRootView, false)
            background.context?.let {
                val animation = AnimationUtils.loadAnimation(it, background.showAnimRes)
                animation.duration = 200L
                background.view.startAnimation(animation)
            }
            if (enterAnimRes != 0 && activity != null) {
                holder.rootView.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        enterAnimRes
                    )
                )
            }
        }
    }

    private fun dismiss() {
        dialogStack.remove(this)
        decorRootView.removeView(dialogRootView)
        onDismiss?.invoke()
    }

    companion object {

        private val dialogStack = ArrayList<DialogBuilder>()

        @JvmStatic
        fun dismissDelayed(dialog: DialogBuilder) {
            // With pendingAction set, the dialog closes only when the action calls the callback.
            if (dialog.pendingAction != null) {
                dialog.pendingAction?.let {
                    it(dialog.DismissCallback(delayed = 0L))
                }
            } else {
                // Posted rather than run inline, so removal happens after the current event
                // completes.
                dialog.decorRootView.postDelayed({
                    dialog.dismiss()
                }, 0L)
            }
        }
    }

    private inner class DismissCallback(private val delayed: Long) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            val runnable = Runnable {
                // The stack check turns a repeated callback into a no-op. The Boolean argument
                // does not affect it.
                if (dialogStack.contains(this@DialogBuilder)) {
                    dismiss()
                }
            }
            if (delayed != 0L) {
                holder.rootView.postDelayed(runnable, delayed)
            } else {
                runnable.run()
            }
        }
    }

    private inner class BackKeyListener :
        View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only ACTION_DOWN is handled, so one back press dismisses once. Returning true
            // consumes the key.
            return if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
                dismissDelayed(this@DialogBuilder)
                true
            } else false
        }
    }
}
