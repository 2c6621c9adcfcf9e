/*
 * Builds and shows an in-activity dialog. config captures the decor views and creates the
 * container. covert inflates the content into a DialogHolder. show pushes the builder onto the
 * shared dialogStack, stacks a dim background, the content and a navigation-bar spacer inside a
 * ConstraintLayout on the decor root, and wires taps, the back key and keyboard offsets. Closing
 * goes through dismiss, either directly or via dismissDelayed, which can give pendingAction a
 * callback that finishes the close later. The views are lateinit, so config must run before covert
 * and show.
 */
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
import util.dpToPx
import util.ColorUtils
import ui.ViewUtils

/**
 * Shows a dialog as a view added to the activity's decor root, not a separate window. Call config,
 * then covert, then show.
 */
class DialogBuilder(@JvmField var activity: Activity?) {
    /**
     * Captured by config from the activity window; its bottom at show time is the divisor of the
     * keyboard dim ratio.
     */
    private lateinit var decorView: View
    /**
     * Parent that show adds dialogRootView to and dismiss removes it from.
     */
    private lateinit var decorRootView: ViewGroup
    private lateinit var holder: DialogHolder
    /**
     * Container holding, in add order, the background, the content root and the navigation spacer,
     * so the background draws beneath the content.
     */
    private lateinit var dialogRootView: ConstraintLayout
    @JvmField
    var background: TBackground = TBackground(activity)
    private lateinit var navigationView: View
    /**
     * Set by covert; together with activity it identifies a dialog for the duplicate check in
     * show.
     */
    private var layoutId: Int = 0


    // 1: compare with the top dialog only, 3: compare with every dialog on the stack
    val showMode = 1

    @JvmField
    var gravity = Gravity.CENTER
    /**
     * When true, show routes background taps and the back key on the content root through
     * dismissDelayed.
     */
    @JvmField
    var cancelable = true
    @JvmField
    var enterAnim = R.anim.dialog_alpha_in
    @JvmField
    var exitAnim = R.anim.dialog_alpha_out

    /**
     * Receives a callback on cancel instead of closing at once; the dialog closes only when that
     * callback is invoked, and the Boolean passed to it is ignored.
     */
    @JvmField
    var pendingAction: (((Boolean) -> Unit) -> Unit)? = null

    @JvmField
    var onShow: (() -> Unit)? = null
    @JvmField
    var onDismiss: (() -> Unit)? = null
    /** Run by BaseActivity.onBackPressed when back closes this dialog, before onDismiss. */
    @JvmField
    var onCancelListener: (() -> Unit)? = null

    /**
     * Horizontal margin in dp, converted with dpToPx and applied to both sides of the content and
     * the navigation spacer.
     */
    @JvmField
    var margin = 0F

    /**
     * Replaces the background with a fresh TBackground before configuring it, so settings from an
     * earlier call are dropped; call before show, which adds background.view.
     */
    fun background(block: TBackground.() -> Any?) {
        background = TBackground(activity)
        block.invoke(background)
    }

    /**
     * When true, the content hangs above the navigation spacer, and keyboard offsets move the
     * content itself rather than the whole container.
     */
    @JvmField
    var bottomAligned = false
    /**
     * Used as the content's vertical bias, not as a dim level; the dim comes from
     * background.dimAmount.
     */
    @JvmField
    var dimAmount = 0F
    @JvmField
    var navBarColor = 0


    /**
     * Creates the lateinit views that covert and show use. The activity must be non-null.
     */
    fun config(block: DialogBuilder.() -> Any?) {
        decorView = activity!!.window.decorView
        decorRootView = decorView.rootView as ViewGroup
        dialogRootView = ConstraintLayout(activity!!)
        navigationView = View(activity)
        // The id lets the content's constraints reference the spacer through bottomToTop.
        navigationView.id = android.R.id.navigationBarBackground
        block.invoke(this)
    }

    fun covert(@LayoutRes layoutId: Int, block: DialogHolder.(DialogBuilder) -> Any?) {
        // Inflating against dialogRootView without attaching gives the root
        // ConstraintLayout.LayoutParams, which show casts; dialogRootView must already exist, so
        // config runs first.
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
        // A dialog counts as already shown when the top of the stack has the same activity and
        // layoutId; show then returns without adding anything, so calling show twice on one
        // builder does nothing the second time.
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

        // Pushed before the views are added, so dialogStack.last() is this dialog from here on.
        dialogStack.add(this)
        decorRootView.addView(dialogRootView)
        dialogRootView.addView(background.view)
        dialogRootView.addView(holder.rootView)
        dialogRootView.addView(navigationView)

        navigationView.setBackgroundColor(navBarColor)
        // Hex alpha from the background dim: for example, dimAmount 0.4 gives 102, "66", and the
        // color #66000000; at zero the alpha is forced to "00".
        val alpha = Integer.toHexString((255 * background.dimAmount).toInt())
        // Clickable so taps on the dim area are consumed and don't reach views beneath, even when
        // cancelable is false.
        background.view.isClickable = true
        background.view.setBackgroundColor(
            Color.parseColor("#" + (if (background.dimAmount > 0F) alpha else "00") + "000000")
        )

        // The focus request is deferred by 150 ms instead of being made while the views are being
        // added.
        holder.lastView?.let { lastView ->
            lastView.postDelayed({ lastView.requestFocus() }, 150L)
        }

        // Zero means unset: CENTER or CENTER_VERTICAL picks bias 0.5, BOTTOM or END picks 1 (the
        // bottom edge), and anything else picks 0 (the top).
        if (dimAmount == 0F) {
            dimAmount = when (gravity) {
                Gravity.CENTER_VERTICAL, Gravity.CENTER -> 0.5F
                Gravity.BOTTOM, Gravity.END -> 1F
                else -> 0F
            }
        }

        Logger2.log("NavBarUtils.isNavBarVisible(activity!!):" + BarUtils.hasNavigationBar(activity!!))

        navigationView.layoutParams.let {
            it as ConstraintLayout.LayoutParams
            // The spacer height is the navigation bar height when a bar exists and reports a
            // nonzero height, otherwise 1 px, so bottom-anchored content sits just above the bar.
            it.height =
                if (DeviceMetrics.getNavigationBarHeight(activity!!) != 0 && BarUtils.hasNavigationBar(
                        activity!!
                    )
                ) DeviceMetrics.getNavigationBarHeight(activity!!) else 1
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            it.leftMargin = margin.dpToPx()
            it.rightMargin = margin.dpToPx()
        }

        holder.rootView.layoutParams.let {
            it as ConstraintLayout.LayoutParams
            // Bottom-aligned content is anchored only to the spacer's top; otherwise it is pinned
            // top and bottom and placed by verticalBias, and BOTTOM gravity ends it at the spacer
            // instead of the parent bottom.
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
            // When the screen is wider than it is tall, the content width is capped to the screen
            // height, so 2400x1080 gives 1080 px; otherwise it matches the parent.
            it.width =
                if (DeviceMetrics.getScreenWidth(activity!!) > DeviceMetrics.getScreenHeight(
                        activity!!
                    )
                ) DeviceMetrics.getScreenHeight(activity!!) else ConstraintLayout.LayoutParams.MATCH_PARENT
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.leftMargin = margin.dpToPx()
            it.rightMargin = margin.dpToPx()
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

        // The bottom and the layout params are read once here and reused by every keyboard
        // callback, which changes them in place.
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
            // Example: base 0.4, offset 500 and decorBottom 2000 give 0.6 * 0.25 + 0.4 = 0.55,
            // alpha 140, "8c". A zero decorBottom yields Infinity or NaN, and that or any result
            // below the base falls back to the base dim.
            if (dim.toString() == "Infinity" || dim.toString() == "NaN" || dim < background.dimAmount) {
                dim = background.dimAmount
            }
            val dimAlpha = Integer.toHexString((255 * dim).toInt())
            try {
                background.view.setBackgroundColor(
                    Color.parseColor("#" + (if (dim > 0F) dimAlpha else "00") + "000000")
                )
            } catch (e: Exception) {
                // If the built color string fails to parse, a fixed dim with alpha 0x66 is used
                // instead.
                background.view.setBackgroundColor(Color.parseColor("#66000000"))
            }
            // Bottom-aligned content is lifted by its own bottom margin, reassigned so the change
            // takes effect; otherwise the whole container's bottom margin rises by the keyboard
            // offset.
            if (bottomAligned) {
                vlp.bottomMargin = offset
                holder.rootView.layoutParams = vlp
            } else {
                dialogSealLayoutParams.bottomMargin = offset
            }
            dialogRootView.requestLayout()
        }
        // The root stays invisible for the first 50 ms, then the enter animations start.
        ViewUtils.setInvisible(dialogRootView, true)
        ColorUtils.postDelayed(50L) {
            ViewUtils.setInvisible(dialogRootView, false)
            background.context?.let {
                // background.showAnimRes plays with its duration forced to 200 ms, and the content
                // enter animation starts at the same moment.
                val animation = AnimationUtils.loadAnimation(it, background.showAnimRes)
                animation.duration = 200L
                background.view.startAnimation(animation)
            }
            if (enterAnim != 0 && activity != null) {
                holder.rootView.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        enterAnim
                    )
                )
            }
        }
    }

    /**
     * Removes the container with all its children at once and then runs onDismiss; no exit
     * animation runs on this path.
     */
    fun dismiss() {
        dialogStack.remove(this)
        decorRootView.removeView(dialogRootView)
        onDismiss?.invoke()
    }

    companion object {

        /**
         * Process-wide and shared by every builder, ordered by show, so the last entry is the
         * topmost dialog.
         */
        @JvmField
        val dialogStack = ArrayList<DialogBuilder>()

        /** Closes at once, skipping pendingAction; dismissDelayed is the back-key and outside-tap path. */
        @JvmStatic
        fun dismiss(dialog: DialogBuilder) = dialog.dismiss()

        @JvmStatic
        fun dismissDelayed(dialog: DialogBuilder) {
            if (dialog.pendingAction != null) {
                dialog.pendingAction?.let {
                    it(dialog.DismissCallback(delayed = 0L))
                }
            } else {
                dialog.decorRootView.postDelayed({
                    dialog.dismiss()
                }, 0L)
            }
        }
    }

    /**
     * Dismisses only while this builder is still on dialogStack, so a callback invoked twice or
     * after another dismissal does nothing more; a nonzero delay posts the dismissal on the
     * content root.
     */
    private inner class DismissCallback(private val delayed: Long) : (Boolean) -> Unit {
        override fun invoke(p1: Boolean) {
            val runnable = Runnable {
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
            // Acts only on ACTION_DOWN of back and returns true for it, so one press dismisses
            // once; other keys return false and pass on.
            return if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
                dismissDelayed(this@DialogBuilder)
                true
            } else false
        }
    }
}
