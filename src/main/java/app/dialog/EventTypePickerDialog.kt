/*
 * Shows the event type picker either for a given event or, when event is null, for the running
 * timing. A pick ends in applyEventType. With no event, it updates the current timing through
 * TimingManager. Otherwise it sets the event's type, default tags and a blank action id and saves
 * the event. Either way it then runs onDone and dismisses. invoke builds a list adapter over the
 * root types, a flat adapter, grid and folder adapters and their layout managers. It hands them
 * all to TypeActionDialogSetup in a coroutine launched from the activity.
 */
package app.dialog

import app.event3.ActionFolderAdapter
import app.event3.EventTypeAdapter
import app.event3.EventTypeGridAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import kotlinx.coroutines.launch
import app.manager.DataManager
import app.manager.TimingManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDBHelper
import app.model.Event
import app.model.EventTypeItem
import app.event2.TaskUtilsKt
import common.AppUtils

class EventTypePickerDialog(
    val activity: BaseActivity,
    val event: Event?,
    val onDone: (() -> Unit)?
) : (DialogHolder, DialogBuilder) -> Unit {
    companion object {
        @JvmStatic
        fun applyEventType(
            event: Event?,
            onDone: (() -> Unit)?,
            dialog: DialogBuilder,
            eventType: EventTypeItem
        ) {
            if (event == null) {
                TimingManager.getInstance().updateCurrent(ApplyTypeToTiming(eventType))
            } else {

                // The type id must be set before the tags, because the default tags are looked up
                // from the type id just written.
                event.setTypeId(eventType.localId)
                event.setTags(AppUtils.getDefaultTags(event.getTypeId()))
                event.setActionId("")

                EventDBHelper.save(event)

            }
            onDone?.invoke()


            dialog.dismiss()
        }
    }

    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        val switchType = holder.getView<TextView>(R.id.tv_switch_type)
        val listGrid = holder.getView<TextView>(R.id.tv_list_grid)

        val etInput = holder.getView<EditText>(R.id.et_input)
        val llAddHint = holder.getView<LinearLayout>(R.id.ll_add_hint)
        val tvTagHint = holder.getView<TextView>(R.id.tv_tag_hint)
        val ivExpandAll = holder.getView<ImageView>(R.id.iv_expand_all)

        val data = DataManager.holder.getInstance()
        // The grid shows six columns per row.
        val layoutManager0 = GridLayoutManager(activity, 6)
        val mAdapter0 = EventTypeGridAdapter()
        val layoutManager1 = LinearLayoutManager(activity)
        val mAdapter1 = ActionFolderAdapter(activity)

        ivExpandAll.setImageResource(AppUtils.getExpandAllIconRes())

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = EventTypeAdapter().apply {
            status = 0
            // Item clicks go through EventResultHandler, built with the same event, onDone and
            // dialog.
            onItemClick = EventResultHandler(event, onDone, dialog)::invoke
            setList(data.rootEventTypes as List<EventTypeItem>)
        }

        val mAdapter = EventTypeAdapter()
        mAdapter.flatMode = true
        // checkedItems starts as a new list holding the first adapter's data, which is the root
        // types set just above.
        mAdapter.checkedItems = (recyclerView.adapter as EventTypeAdapter).data.map {
            it as EventTypeItem
        }.toMutableList()

        val le = TaskUtilsKt.flattenTasks(data.rootEventTypes as List<EventTypeItem>, null)

        // 将所有的内容放到一起喽
        activity.launch {
            // setup runs inside the launched coroutine and may finish after invoke has returned.
            // recyclerView.adapter is the list adapter assigned above, so the non-null assertion
            // holds.
            TypeActionDialogSetup(
                recyclerView,
                layoutManager1,
                holder,
                event,
                mAdapter0,
                activity,
                mAdapter1,
                data,
                etInput,
                mAdapter,
                llAddHint,
                ivExpandAll,
                onDone,
                dialog,
                le,
                tvTagHint,
                listGrid,
                switchType,
                recyclerView.adapter!!,
                layoutManager0
            ).setup()
        }
    }
}
