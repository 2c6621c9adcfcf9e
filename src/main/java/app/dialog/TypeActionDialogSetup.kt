/*
 * Lets the user pick an event type or, when no current event is given, an action, with one
 * RecyclerView switching between several adapters. setup() loads and flattens the root event types
 * on Dispatchers.IO, fills the adapters, and installs listeners for text search, the type/action
 * switch and the list/grid switch. Each of those paths calls the shared updateDialogContent(),
 * which reads two stored int preferences and the search text to choose the adapter, layout
 * manager, padding and visibilities. Picking a type goes through
 * EventTypePickerDialog.applyEventType. Picking an action posts an ActionEvent and dismisses the
 * dialog.
 */
package app.dialog

import android.view.LayoutInflater
import app.event3.ActionFolderAdapter
import app.event3.EventTypeAdapter
import app.event3.EventTypeGridAdapter
import app.manager.DataManager
import app.manager.TimingManager
import app.model.ActionEvent
import app.model.Event
import app.model.EventTypeItem
import app.event2.TaskUtilsKt
import common.AppUtils
import util.ColorUtils
import ui.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selvinix.solitude.R
import me.selvinix.solitude.data.db.EventTypeDBHelper
import app.dialog2.DialogBuilder
import app.dialog2.DialogHolder

/**
 * Holds the views, adapters and callbacks that the listeners in setup() share, and passes the same
 * set to updateDialogContent() on each redraw.
 */
internal class TypeActionDialogSetup(
    private val recyclerView: androidx.recyclerview.widget.RecyclerView,
    private val layoutManager: androidx.recyclerview.widget.LinearLayoutManager,
    private val switchHelper: DialogHolder,
    private val currentType: Event?,
    private val typeAdapter: EventTypeGridAdapter,
    private val context: app.ui.BaseActivity,
    private val actionAdapter: ActionFolderAdapter,
    private val dataManager: DataManager,
    private val searchEdit: android.widget.EditText,
    private val categoryAdapter: EventTypeAdapter,
    private val searchLayout: android.widget.LinearLayout,
    private val clearButton: android.widget.ImageView,
    private val onDismiss: (() -> Unit)?,
    private val callback: DialogBuilder,
    private val typeList: List<app.model.EventTypeItem>,
    private val titleView: android.widget.TextView,
    private val hintView: android.widget.TextView,
    private val actionTitle: android.widget.TextView,
    private val gridAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
    private val gridLayoutManager: androidx.recyclerview.widget.GridLayoutManager,
) {

    /**
     * Must run in a coroutine because the type list is built inside withContext(Dispatchers.IO).
     * The steps after that call, which touch views, run back on the caller's context.
     */
    suspend fun setup() {
        recyclerView.layoutManager = layoutManager
        // The type/action switch row is hidden when a current event is given, because
        // updateDialogContent then always shows types.
        switchHelper.setGone(R.id.ll_switch_type, currentType != null)
        val dispatcher = Dispatchers.IO
        val eventTypes = withContext(dispatcher) {
            // rootEventTypes is cast to a list of EventTypeItem and flattened into a single
            // mutable list for the grid adapter.
            TaskUtilsKt.flattenTasks(dataManager.rootEventTypes as List<EventTypeItem>, 0).toMutableList()
        }
        typeAdapter.setNewInstance(eventTypes)
        // bottom spacer below the list
        val footer = LayoutInflater.from(context).inflate(R.layout.item_space_100dp, null, false)
        typeAdapter.addFooterView(footer)
        typeAdapter.setOnItemClickListener { _, _, position ->
            EventTypePickerDialog.applyEventType(currentType, onDismiss, callback, typeAdapter.getItem(position) as EventTypeItem)
        }
        // The action list is filled only when there is no current event, which is the only case in
        // which updateDialogContent can show it.
        if (currentType == null) {
            val footer2 = LayoutInflater.from(context).inflate(R.layout.item_space_100dp, null, false)
            actionAdapter.addFooterView(footer2)
            actionAdapter.expandable = false
            actionAdapter.setNewInstance(dataManager.rootProjects)
            // Choosing an action posts an ActionEvent through TimingManager, runs the optional
            // onDismiss, then closes the dialog.
            actionAdapter.onActionClick = { action ->
                TimingManager.getInstance().post(ActionEvent(action))
                onDismiss?.invoke()
                callback.dismiss()
            }
        }
        searchEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: android.text.Editable?) {
                // A null Editable is treated as empty text.
                val text = s?.toString() ?: ""
                app.log.Logger2.log("text:$text  text.trim().isEmpty()\uFF1A${text.trim().isEmpty()}")
                // Whitespace-only input counts as empty here. updateDialogContent checks the
                // untrimmed text, so input such as "  " is still filtered there and shown through
                // categoryAdapter.
                if (text.trim().isEmpty()) {
                    ViewUtils.setGone(searchLayout, true)
                    TypeActionDialogSetup.updateDialogContent(
                        currentType, hintView, searchEdit, categoryAdapter,
                        typeList, searchLayout, actionTitle, clearButton,
                        recyclerView, layoutManager, gridAdapter, gridLayoutManager,
                        typeAdapter, actionAdapter
                    )
                } else {
                    ViewUtils.setGone(clearButton, true)
                    // exact becomes true once any title equals the text and then stays true, while
                    // contains() alone decides which items are kept. For example, titles "Work"
                    // and "Workout" with text "Work" keep both items and set exact; text "Wor"
                    // keeps both and leaves exact false.
                    var exact = false
                    val matching = typeList.filter { item ->
                        if (!exact) {
                            exact = item.title == text
                        }
                        item.title.contains(text)
                    }
                    val list = matching.toMutableList()
                    categoryAdapter.setNewInstance(list)
                    // An exact match hides the create row. Otherwise the row is shown with a title
                    // built around the typed text.
                    if (exact) {
                        ViewUtils.setGone(searchLayout, true)
                    } else {
                        ViewUtils.setGone(searchLayout, false)
                        titleView.text = "\u521b\u5efa\"$text\"\u5206\u7c7b"
                    }
                    // Search results always use the linear layout with zero padding, replacing any
                    // 15dp grid padding set earlier.
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = categoryAdapter
                    recyclerView.setPadding(0, 0, 0, 0)
                }
            }
        })
        // First render, done after the text listener is attached and before the click handlers are
        // set.
        TypeActionDialogSetup.updateDialogContent(
            currentType, hintView, searchEdit, categoryAdapter,
            typeList, searchLayout, actionTitle, clearButton,
            recyclerView, layoutManager, gridAdapter, gridLayoutManager,
            typeAdapter, actionAdapter
        )
        // Tapping a result row and the search row's listener both route the chosen item to the
        // same applyEventType call.
        categoryAdapter.onItemClick = { item ->
            EventTypePickerDialog.applyEventType(currentType, onDismiss, callback, item)
        }
        val searchHandler = InputDialogClickListener(context, { item: EventTypeItem -> EventTypePickerDialog.applyEventType(currentType, onDismiss, callback, item) }, callback, searchEdit, dataManager)
        searchLayout.setOnClickListener(searchHandler)
        clearButton.setOnClickListener { ExpandAllClick(recyclerView, clearButton).invoke(it) }
        // toggles between choosing a type and choosing an action
        switchHelper.setOnClick(R.id.ll_switch_type) {
            // The stored value is cast to Int and flipped, so 0 becomes 1 and any other value
            // becomes 0. The content is then redrawn.
            val current = AppUtils.get(0, "dialog_type_and_action_choice") as Int
            AppUtils.put(if (current == 0) 1 else 0, "dialog_type_and_action_choice")
            TypeActionDialogSetup.updateDialogContent(
                currentType, hintView, searchEdit, categoryAdapter,
                typeList, searchLayout, actionTitle, clearButton,
                recyclerView, layoutManager, gridAdapter, gridLayoutManager,
                typeAdapter, actionAdapter
            )
        }
        // toggles between list and grid layout
        switchHelper.setOnClick(R.id.tv_list_grid) {
            // Same flip rule as the type/action switch, applied to the list/grid preference.
            val current = AppUtils.get(0, "dialog_event_type_list_grid") as Int
            AppUtils.put(if (current == 0) 1 else 0, "dialog_event_type_list_grid")
            TypeActionDialogSetup.updateDialogContent(
                currentType, hintView, searchEdit, categoryAdapter,
                typeList, searchLayout, actionTitle, clearButton,
                recyclerView, layoutManager, gridAdapter, gridLayoutManager,
                typeAdapter, actionAdapter
            )
        }
    }

    /**
     * Callable as a plain function. It builds a new type from the search text and applies it at
     * once.
     */
    class CreateTypeAction(
        private val searchEdit: android.widget.EditText,
        private val dataManager: DataManager,
        private val currentType: Event?,
        private val onDismiss: (() -> Unit)?,
        private val callback: DialogBuilder,
    ) : Function0<Unit> {
        override operator fun invoke() {
            val item = EventTypeItem()
            // Gets a fresh local id, and takes the title from the search text as it is when
            // invoked.
            item.localId = AppUtils.newLocalId()
            item.title = searchEdit.text.toString()
            val keys = dataManager.colorMap.keys
            // The colour is a random key of colorMap. random() throws NoSuchElementException if
            // the key set is empty.
            item.colorArgb = keys.random()
            EventTypeDBHelper.save(item)
            EventTypePickerDialog.applyEventType(currentType, onDismiss, callback, item)
        }
    }

    companion object {
        /**
         * Rebuilds the visible content from the current event, two stored int preferences and the
         * untrimmed search text. It repeats the text listener's filtering, so a redraw after a
         * toggle keeps the current results.
         */
        fun updateDialogContent(
            currentType: Event?,
            hintView: android.widget.TextView,
            searchEdit: android.widget.EditText,
            categoryAdapter: EventTypeAdapter,
            typeList: List<app.model.EventTypeItem>,
            searchLayout: android.widget.LinearLayout,
            actionTitle: android.widget.TextView,
            clearButton: android.widget.ImageView,
            recyclerView: androidx.recyclerview.widget.RecyclerView,
            layoutManager: androidx.recyclerview.widget.LinearLayoutManager,
            gridAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>,
            gridLayoutManager: androidx.recyclerview.widget.GridLayoutManager,
            typeAdapter: EventTypeGridAdapter,
            actionAdapter: ActionFolderAdapter,
        ) {
            // A given current event forces the type view whatever the stored choice is. Otherwise
            // a choice of 0 shows types and any other value shows actions.
            if (currentType != null || AppUtils.get(0, "dialog_type_and_action_choice") as Int == 0) {
                ViewUtils.setVisible(hintView)
                ViewUtils.setVisible(searchEdit)
                val text = searchEdit.text.toString()
                var exact = false
                val matching = typeList.filter { item ->
                    if (!exact) {
                        exact = item.title == text
                    }
                    item.title.contains(text)
                }
                val list = matching.toMutableList()
                categoryAdapter.setNewInstance(list)
                app.log.Logger2.log("exist:$exact")
                // The create row is hidden for empty text or an exact title match.
                ViewUtils.setGone(searchLayout, exact || text.isEmpty())
                actionTitle.text = "\u9009\u62e9\u884c\u4e3a"
                if (text.isEmpty()) {
                    // With empty text, a nonzero layout preference puts typeAdapter in
                    // gridLayoutManager with 15dp side padding. A preference of 0 puts gridAdapter
                    // in the linear layoutManager.
                    val layoutPref = AppUtils.get(0, "dialog_event_type_list_grid") as Int
                    if (layoutPref != 0) {
                        ViewUtils.setGone(clearButton, true)
                        hintView.text = "\u5217\u8868"
                        recyclerView.layoutManager = gridLayoutManager
                        recyclerView.adapter = typeAdapter
                        recyclerView.setPadding(ColorUtils.dp(15), 0, ColorUtils.dp(15), 0)
                        // Returning here skips the padding reset at the end of the method, so the
                        // 15dp side padding stays.
                        return
                    } else {
                        hintView.text = "\u7f51\u683c"
                        ViewUtils.setGone(clearButton, false)
                        recyclerView.layoutManager = layoutManager
                        recyclerView.adapter = gridAdapter
                    }
                } else {
                    ViewUtils.setGone(clearButton, true)
                    recyclerView.layoutManager = layoutManager
                    recyclerView.adapter = categoryAdapter
                }
            } else {
                // Action view: the search controls and hint are hidden, and the action adapter is
                // shown in the linear layout.
                ViewUtils.setGone(clearButton, true)
                ViewUtils.setGone(searchLayout, true)
                ViewUtils.setGone(searchEdit, true)
                recyclerView.layoutManager = layoutManager
                ViewUtils.setGone(hintView, true)
                recyclerView.adapter = actionAdapter
                actionTitle.text = "\u9009\u62e9\u5206\u7c7b"
            }
            // Reached by every branch except the empty-text grid case, which returns early.
            recyclerView.setPadding(0, 0, 0, 0)
        }
    }
}
