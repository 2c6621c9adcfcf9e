/*
 * Builds the event-type picker dialog. A single RecyclerView shows either a tree list
 * (EventTypeAdapter over the root types) or a six-column grid (EventTypeGridAdapter over a
 * flattened copy of those types). A second, flat EventTypeAdapter and a flattened task list go to
 * CategorySearchWatcher, which reacts to typing in the input field. Clicks on tree, flat and grid
 * items all pass the chosen type to onTypeSelected through callbacks that also hold the dialog.
 * applyListLayout picks the first layout, and GridToggleClickListener receives the same views so
 * it can switch layouts later.
 */
package app.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.manager.DataManager
import app.event2.TaskUtilsKt
import app.event3.EventTypeAdapter
import app.event3.EventTypeGridAdapter
import ui.ViewUtils
import me.selvinix.solitude.R
import app.model.EventTypeItem
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder
import common.AppUtils
import util.ColorUtils

class EventTypePickerConfigurator(
    private val activity: Activity,
    private val confirmText: String,
    private val onTypeSelected: (EventTypeItem?) -> Unit,
    private val selectedType: EventTypeItem?,
    private val onDismiss: (() -> Unit)?,
    private val includeDefaults: Boolean
) : (DialogHolder, DialogBuilder) -> Unit {

    override fun invoke(holder: DialogHolder, dialog: DialogBuilder) {
        // The type-switch row is never shown in this picker.
        holder.setGone(R.id.ll_switch_type, true)
        val etInput = holder.getView<EditText>(R.id.et_input)
        val llAddHint = holder.getView<LinearLayout>(R.id.ll_add_hint)
        val tvTagHint = holder.getView<TextView>(R.id.tv_tag_hint)
        val tvListGrid = holder.getView<TextView>(R.id.tv_list_grid)
        val gridLayoutManager = GridLayoutManager(activity, 6)
        val gridAdapter = EventTypeGridAdapter()
        val recycler = holder.getView<RecyclerView>(R.id.recycler_view)
        val linearLayoutManager = LinearLayoutManager(activity)
        val ivExpandAll = holder.getView<ImageView>(R.id.iv_expand_all)
        val dataManager = DataManager.holder.getInstance()

        // 初始化分层列表
        recycler.layoutManager = linearLayoutManager
        recycler.adapter = EventTypeAdapter().apply {
            // Tree clicks go through SelectionCallback. The flat and grid adapters use
            // ItemSelectAction instead.
            onItemClick = SelectionCallback(onTypeSelected, dialog)::invoke
            setList(dataManager.rootEventTypes as List<EventTypeItem>)
        }
        ivExpandAll.setImageResource(AppUtils.getExpandAllIconRes())

        val eventTypeAdapter = EventTypeAdapter()
        eventTypeAdapter.flatMode = true
        // The flat adapter starts with every item the tree adapter holds at this point marked as
        // checked, which is the root types set just above.
        eventTypeAdapter.checkedItems = (recycler.adapter as EventTypeAdapter).data.map { it as EventTypeItem }.toMutableList()
        // Here flattenTasks gets null as its second argument. The grid data below passes 0, so the
        // two flattened lists can differ.
        val taskList = TaskUtilsKt.flattenTasks(dataManager.rootEventTypes as List<EventTypeItem>, null)
        // This is the tree adapter. It is kept so the layout code can put it back after the grid
        // has been shown.
        val adapter = recycler.adapter

        // This must run after the tree adapter is assigned, because it may reassign the recycler's
        // adapter.
        applyListLayout(selectedType, recycler, linearLayoutManager, adapter, holder, tvListGrid, ivExpandAll, gridLayoutManager, gridAdapter)

        // The confirm button is gone when confirmText is empty; otherwise confirmText is its text.
        holder.setGone(R.id.tv_ok, confirmText.isEmpty())
        holder.setText(R.id.tv_ok, confirmText)

        etInput.addTextChangedListener(
            CategorySearchWatcher(
                llAddHint,
                ivExpandAll,
                eventTypeAdapter,
                taskList,
                tvTagHint,
                recycler,
                linearLayoutManager,
                selectedType,
                adapter,
                holder,
                tvListGrid,
                gridLayoutManager,
                gridAdapter
            )
        )
        holder.setOnClick(R.id.iv_expand_all, ExpandAllClick(recycler, ivExpandAll))
        // OptionalDismissAction receives onDismiss, which may be null.
        holder.setOnClick(R.id.tv_ok, OptionalDismissAction(dialog, onDismiss))

        val rootEventTypes = dataManager.rootEventTypes.toMutableList()
        val remindEventType = dataManager.remindEventType
        val noRecordEventType = dataManager.noRecordEventType
        if (includeDefaults) {
            rootEventTypes.add(noRecordEventType)
            rootEventTypes.add(remindEventType)
        }

        // The grid list is flattened from DataManager's root types. When includeDefaults is set,
        // the no-record type and then the remind type are appended at the end.
        val gridData = TaskUtilsKt.flattenTasks(dataManager.rootEventTypes as List<EventTypeItem>, 0).toMutableList()
        if (includeDefaults) {
            gridData.add(noRecordEventType)
            gridData.add(remindEventType)
        }

        gridAdapter.setNewInstance(gridData)
        // A 40dp spacer is inflated with no parent and added as a header above the grid items.
        val header = LayoutInflater.from(activity).inflate(R.layout.item_space_40dp, null, false)
        gridAdapter.addHeaderView(header)
        eventTypeAdapter.onItemClick = ItemSelectAction(onTypeSelected, dialog)::invoke
        // The add-hint row gets the input field and DataManager as well as the selection callback
        // and dialog.
        llAddHint.setOnClickListener(
            InputDialogClickListener(
                activity,
                onTypeSelected,
                dialog,
                etInput,
                dataManager
            )
        )

        gridAdapter.setOnItemClickListener { _, _, position -> ItemSelectAction(onTypeSelected, dialog).invoke(gridAdapter.getItem(position)) }

        // The toggle gets the same views and adapters as applyListLayout, so it can rebuild either
        // layout.
        holder.setOnClick(
            R.id.tv_list_grid,
            GridToggleClickListener(selectedType, recycler, linearLayoutManager, adapter, holder, tvListGrid, ivExpandAll, gridLayoutManager, gridAdapter)
        )
    }

    companion object {
        /**
         * Shows the tree list or the six-column grid, as "dialog_event_type_list_grid" says; a
         * preselected type always gets the list.
         */
        @JvmStatic
        fun applyListLayout(
            selectedType: EventTypeItem?,
            recycler: RecyclerView,
            linearLayoutManager: LinearLayoutManager,
            adapter: RecyclerView.Adapter<*>?,
            holder: DialogHolder,
            tvListGrid: TextView,
            ivExpandAll: ImageView,
            gridLayoutManager: GridLayoutManager,
            gridAdapter: EventTypeGridAdapter
        ) {
            // With a preselected type, the stored setting is never read and the toolbar is hidden.
            if (selectedType != null) {
                recycler.layoutManager = linearLayoutManager
                recycler.adapter = adapter
                // Padding is reset because the grid mode adds 15dp on each side, and the same
                // recycler can move between the two modes.
                recycler.setPadding(0, 0, 0, 0)
                holder.setGone(R.id.ll_toolbar, true)
                return
            }
            // A stored 0 selects the list. The label then names the other mode, so the list shows
            // "网格" (grid) and the grid shows "列表" (list).
            if (AppUtils.get(0, "dialog_event_type_list_grid") == 0) {
                tvListGrid.setText("网格")
                // The expand-all icon is shown only in list mode.
                ViewUtils.setVisible(ivExpandAll, true)
                recycler.layoutManager = linearLayoutManager
                recycler.adapter = adapter
                recycler.setPadding(0, 0, 0, 0)
            } else {
                tvListGrid.setText("列表")
                ViewUtils.setVisible(ivExpandAll, false)
                recycler.layoutManager = gridLayoutManager
                recycler.adapter = gridAdapter
                recycler.setPadding(ColorUtils.dp(15), 0, ColorUtils.dp(15), 0)
            }
        }
    }
}
