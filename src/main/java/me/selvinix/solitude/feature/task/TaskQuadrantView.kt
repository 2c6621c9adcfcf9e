/*
 * Shows four task lists as screen quadrants, each with its own TaskAdapter, and lets a task be
 * dragged within its list or into another quadrant. startDrag gives each adapter a DragCallback
 * that reports drawn drag frames. Each frame's item center is checked against half the screen
 * width and the top of tv_3 to pick a quadrant, toggle the selector views and remember the
 * importance. When the drag ends, a changed quadrant saves the task's new importance; otherwise a
 * changed position saves a recomputed sort.
 */
package me.selvinix.solitude.feature.task

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.task.listeners.TaskQuadrantClickListener
import app.ui.BaseActivity
import app.ui.ClickListener
import app.click.ClickDispatcher
import androidx.core.content.ContextCompat
import ui.ViewUtils
import app.log.Logger2
import app.manager.DataManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.TaskDBHelper
import app.model.Task
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import app.task.listeners.TaskAdapter
import com.chad.library.adapter.base.listener.OnItemDragListener
import util.dpToPx

class TaskQuadrantView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The cast throws ClassCastException if the view is built with a context that is not a
     * BaseActivity.
     */
    @JvmField
    val context_ = context as BaseActivity
    @JvmField
    val activity = context_

    val dataManager = DataManager.holder.getInstance()
    val adapter1 = TaskAdapter(context_)
    val adapter2 = TaskAdapter(context_)
    val adapter3 = TaskAdapter(context_)
    val adapter4 = TaskAdapter(context_)

    init {
        adapter1.cardColor = ContextCompat.getColor(context_, R.color.white)
        adapter2.cardColor = ContextCompat.getColor(context_, R.color.white)
        adapter3.cardColor = ContextCompat.getColor(context_, R.color.white)
        adapter4.cardColor = ContextCompat.getColor(context_, R.color.white)

        // Inflation has to run before any findViewById here and before the drag callbacks run,
        // since they look up tv_3, cl_root and the selectors.
        LayoutInflater.from(context_).inflate(R.layout.fragment_task_quadrant, this, true)

        val rv1: RecyclerView = findViewById(R.id.rv_1)
        val rv2: RecyclerView = findViewById(R.id.rv_2)
        val rv3: RecyclerView = findViewById(R.id.rv_3)
        val rv4: RecyclerView = findViewById(R.id.rv_4)

        // The lists are filled by TaskQuadrantLoadDataCoroutine, launched from TaskView.loadData.

        startDrag(adapter1, rv1)
        startDrag(adapter2, rv2)
        startDrag(adapter3, rv3)
        startDrag(adapter4, rv4)

        rv1.adapter = adapter1
        rv2.adapter = adapter2
        rv3.adapter = adapter3
        rv4.adapter = adapter4

        val ivAdd1: ImageView = findViewById(R.id.iv_add_1)
        val ivAdd2: ImageView = findViewById(R.id.iv_add_2)
        val ivAdd3: ImageView = findViewById(R.id.iv_add_3)
        val ivAdd4: ImageView = findViewById(R.id.iv_add_4)

        ivAdd1.setOnClickListener(TaskQuadrantClickListener(this, 0))
        ivAdd2.setOnClickListener(ClickListener(21, this))
        ivAdd3.setOnClickListener(ClickDispatcher(19, this))
        ivAdd4.setOnClickListener(TaskQuadrantClickListener(this, 1))
    }

    fun startDrag(adapter: TaskAdapter, view: RecyclerView) {
        // These arrays are reused on every drag frame. importance is shared by the frame callback
        // and the drag listener of this one list, and it keeps its last value from one drag to the
        // next.
        val location = intArrayOf(0, 0)
        val tv3Location = intArrayOf(0, 0)
        var importance = NO_IMPORTANT

        val ud = DragCallback(adapter) { vh, isUp, dx, dy ->
            Logger2.logError("isUp:${isUp}  dx:${dx}  dy:${dy}")
            vh.itemView.getLocationOnScreen(location)
            // Moves the point from the item's top-left corner to its center.
            location[0] += vh.itemView.width / 2
            location[1] += vh.itemView.height / 2
            val screenHalfWidth = context_.resources.displayMetrics.widthPixels / 2

            // The top of tv_3 is the horizontal divide between the upper and lower quadrants. `!!`
            // throws if the layout lacks it.
            val tv3 = findViewById<TextView>(R.id.tv_3)!!
            tv3.getLocationOnScreen(tv3Location)
            val screenTop = tv3Location[1]

            // Quadrant under the item's center: 0 to 3, left to right, top to bottom.
            val newImportance = if (location[0] < screenHalfWidth && location[1] < screenTop) {
                0
            } else if (location[0] > screenHalfWidth && location[1] < screenTop) {
                1
            } else if (location[0] < screenHalfWidth && location[1] > screenTop) {
                2
            } else if (location[0] > screenHalfWidth && location[1] > screenTop) {
                3
            } else {
                // Reached only when the center lies exactly on a divide.
                NO_IMPORTANT
            }
            // isUp frames come from the settle animation after release, so they must not overwrite
            // the quadrant chosen while the finger was down.
            if (!isUp) {
                importance = newImportance
            }

            // Each selector is hidden while the item's center is over its quadrant. All of them
            // show again once the item is released.
            ViewUtils.setVisible(findViewById<View>(R.id.view_selector_1), newImportance != 0 || isUp)
            ViewUtils.setVisible(findViewById<View>(R.id.view_selector_2), newImportance != 1 || isUp)
            ViewUtils.setVisible(findViewById<View>(R.id.view_selector_3), newImportance != 2 || isUp)
            ViewUtils.setVisible(findViewById<View>(R.id.view_selector_4), newImportance != 3 || isUp)
        }

        ud.setDragMoveFlags(15)

        adapter.draggableModule.isDragEnabled = true
        adapter.draggableModule
        // Installs DragCallback as the touch helper so the module's drags go through the frame
        // reporting above.
        adapter.draggableModule.itemTouchHelper = ItemTouchHelper(ud)
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            // Hold the dragged task and its starting position from drag start until drag end.
            var pickupItem: Task? = null
            var currentPosition = 0

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, actionState: Int) {
                findViewById<ConstraintLayout>(R.id.cl_root)!!.clipChildren = true
                findViewById<ConstraintLayout>(R.id.cl_root)!!.invalidate()
                // actionState is used as the item's adapter position. Out-of-range values skip all
                // saving and also leave settling set.
                if (actionState >= 0 && actionState < adapter.data.size) {
                    // Set back the elevation.
                    view.elevation = -1.dpToPx().toFloat()

                    // Turns frame reporting back on for the next drag of this list.
                    ud.settling = false

                    val pi = pickupItem
                    if (pi != null) {
                        // A quadrant change takes priority, so the task is not also re-sorted
                        // within its list.
                        if (pi.importance != importance) {
                            pi.importance = importance
                            TaskDBHelper.save(pi)
                        } else {
                            if (currentPosition != actionState) {
                                if (adapter.data.size > actionState) {
                                    // After the moves, the dragged task sits at actionState. Its
                                    // sort is recomputed from that position in the list.
                                    val sort = ViewUtils.computeSort(actionState, adapter.data)
                                    val task = adapter.data[actionState] as Task
                                    task.sort = sort
                                    TaskDBHelper.save(task, true)
                                }
                            }
                        }
                    }
                }
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, actionState: Int) {
                // Captured before any move so that onItemDragEnd can compare against the starting
                // quadrant and position.
                pickupItem = adapter.getItem(actionState) as Task?
                currentPosition = actionState
                // Raise the list and let the dragged item draw outside it.
                view.elevation = 0.dpToPx().toFloat()

                findViewById<ConstraintLayout>(R.id.cl_root)!!.clipChildren = false
                findViewById<ConstraintLayout>(R.id.cl_root)!!.invalidate()
            }
        })
    }

    class DragCallback(
        adapter: TaskAdapter,
        val listener: (RecyclerView.ViewHolder, Boolean, Float, Float) -> Unit,
    ) : DragAndSwipeCallback(adapter.draggableModule) {
        /**
         * needNotify requests one final report with isUp true. settling suppresses all further
         * reports until onItemDragEnd clears it.
         */
        var needNotify = false
        var settling = false

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            // While dragging, every frame is reported. After release, only the first settle frame
            // is reported, with needNotify passed as isUp.
            if (!settling || needNotify) {
                listener.invoke(viewHolder, needNotify, dX, dY)
                needNotify = false
            }
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            // Items of this view type cannot be dragged.
            return if (viewHolder.itemViewType == 268436275) {
                // Idle flags give no drag or swipe directions, so the helper never starts a drag
                // for this item.
                ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.ACTION_STATE_IDLE)
            } else {
                super.getMovementFlags(recyclerView, viewHolder)
            }
        }

        override fun getAnimationDuration(
            recyclerView: RecyclerView,
            animationType: Int,
            animateDx: Float,
            animateDy: Float,
        ): Long {
            // The helper asks for this duration when the released item starts animating back,
            // which is what switches reporting into settle mode.
            needNotify = true
            settling = true
            return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
        }
    }

    companion object {
        const val NO_IMPORTANT = 0
    }
}
