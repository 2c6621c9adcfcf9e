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
import base.BaseActivity
import dialog.DialogBuilder
import dialog.DialogHolder
import helpers.expandAllIcon
import helpers.launchTask
import helpers.setupEventTypes
import helpers.tagsForType
import helpers.typeAdapterOf
import app.manager.DataManager
import manager.TimingManager
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventDbHelper
import model.Event
import app.model.EventTypeItem
import tasks.flattenEventTypes

/**
 * Lets the user pick an event type, either for an existing event or, when event is null, for the
 * timing currently running.
 */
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
            // A null event means the type goes to the running timing through TimingManager rather
            // than to a saved event.
            if (event == null) {
                TimingManager.getInstance().updateCurrent(ApplyTypeToTiming(eventType))
            } else {

                event.setTypeId(eventType.localId)
                // Tags are read again for the new type id, so tags from the old type are replaced.
                event.setTags(tagsForType(event.getTypeId()))
                // An action belongs to a type, so the old action id is cleared when the type
                // changes.
                event.setActionId("")

                EventDbHelper.save(event)

            }
            // onDone runs before dismiss, so callers still see the dialog as open while they
            // react.
            onDone?.invoke()


            dialog.dismiss()
        }
    }

    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        val recyclerView = holder.findView<RecyclerView>(R.id.recycler_view)
        val switchType = holder.findView<TextView>(R.id.tv_switch_type)
        val listGrid = holder.findView<TextView>(R.id.tv_list_grid)

        val etInput = holder.findView<EditText>(R.id.et_input)
        val llAddHint = holder.findView<LinearLayout>(R.id.ll_add_hint)
        val tvTagHint = holder.findView<TextView>(R.id.tv_tag_hint)
        val ivExpandAll = holder.findView<ImageView>(R.id.iv_expand_all)

        val data = DataManager.getInstance()
        val layoutManager0 = GridLayoutManager(activity, 6)
        val mAdapter0 = EventTypeGridAdapter()
        val layoutManager1 = LinearLayoutManager(activity)
        val mAdapter1 = ActionFolderAdapter(activity)

        ivExpandAll.setImageResource(expandAllIcon())

        // The type grid must be set up first: the pick-mode adapter below reads the root types
        // back from this recycler's adapter.
        recyclerView.setupEventTypes(
            data.rootEventTypes, 0,
            onClick = EventResultHandler(event, onDone, dialog)
        )

        val mAdapter = EventTypeAdapter()
        mAdapter.pickMode = true
        // Every root type is cast to EventTypeItem; any other kind in the list throws
        // ClassCastException.
        mAdapter.allTypes = typeAdapterOf(recyclerView).rootEventTypes.map {
            it as EventTypeItem
        }.toMutableList()

        // A flat list of all types, used together with the nested root list when the lists are
        // built.
        val le = flattenEventTypes(data.rootEventTypes, null)

        // 将所有的内容放到一起喽
        launchTask(
            activity,
            setup = EventTypeSetup(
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
                recyclerView.adapter,
                layoutManager0
            )
        )
    }
}
