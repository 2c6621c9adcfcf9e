/*
 * Fills the tag picker dialog when invoked with a DialogHolder and its DialogBuilder. Three
 * adapters are built over the tags DataManager holds: a checkbox list over the root folders, a
 * two-column grid of status-0 tags, and a child-list search adapter. All three share one
 * selected-items list, so a check made in any view shows in the others. applyLayoutMode picks the
 * RecyclerView's adapter and layout manager from the search text and a saved list/grid setting,
 * and the search watcher, toggle and OK listeners are wired to these same objects.
 */
package app.dialog;

import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.CollectionUtils;
import common.AppUtils;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import eventtag.EventTagEditAdapter;
import eventtag.EventTagGridAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.manager.DataManager;
import me.selvinix.solitude.R;
import app.model.EventType;
import launch.ParamValidator;
import util.ColorUtils;

// Tag editor dialog setup with search, grid/list toggle, and add button
public final class TagEditorSetup extends Lambda implements Function2 {

    /**
     * Context for both layout managers and for the add-hint click handler.
     */
    public final Activity activity;

    /**
     * Passed through CollectionUtils.toArrayList to seed the shared selection; invoke reads it
     * only then.
     */
    public final List<EventType> tags;

    /**
     * Handed, with editAdapter and the dialog, to SelectionConfirmListener for the OK button.
     */
    public final Function1<List<? extends EventType>, Unit> onConfirm;

    public TagEditorSetup(Activity activity2, List<? extends EventType> list, Function1<? super List<? extends EventType>, Unit> function1) {
        // Arity 2 for Kotlin's Lambda base, matching the (holder, dialog) arguments.
        super(2);
        this.activity = activity2;
        this.tags = (List<EventType>) list;
        this.onConfirm = (Function1<List<? extends EventType>, Unit>) (Function1) function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // These casts throw ClassCastException if other types arrive; the holder must come first,
        // the builder second.
        DialogHolder holder = (DialogHolder) obj;
        DialogBuilder dialog = (DialogBuilder) obj2;
        EditText searchInput = (EditText) ParamValidator.findView(holder, "$this$covert", dialog, "dialog", R.id.et_input);
        LinearLayout addHintLayout = (LinearLayout) holder.getView(R.id.ll_add_hint);
        TextView tagHintView = (TextView) holder.getView(R.id.tv_tag_hint);
        TextView listGridView = (TextView) holder.getView(R.id.tv_list_grid);
        searchInput.requestFocus();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        Activity context = this.activity;
        // The same instance is passed to applyLayoutMode, the text watcher and the toggle
        // listener.
        LinearLayoutManager listManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(listManager);
        DataManager dataManager = DataManager.holder.getInstance();
        EventTagGridAdapter gridAdapter = new EventTagGridAdapter();
        // This list becomes the single selection object: editAdapter and then searchAdapter
        // receive the same reference below.
        gridAdapter.selectedItems = CollectionUtils.toArrayList(this.tags);
        GridLayoutManager gridManager = new GridLayoutManager(context, 2);
        // The collectTags result is filtered below so that only part of it feeds the grid.
        Iterable iterable = AppUtils.collectTags(dataManager.rootFolders, null);
        ArrayList activeTags = new ArrayList<>();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // only tags with status 0 go to the grid
            if (((EventType) element).getStatus() == 0) {
                activeTags.add(element);
            }
        }
        gridAdapter.setList(CollectionUtils.toArrayList(activeTags));
        EventTagEditAdapter editAdapter = new EventTagEditAdapter();
        editAdapter.showCheckbox = true;
        List<EventType> gridSelected = gridAdapter.selectedItems;
        editAdapter.selectedItems = gridSelected;
        recyclerView.setAdapter(editAdapter);
        // The OK button starts disabled with its label set here; nothing in this method enables
        // it.
        holder.setEnabled(R.id.tv_ok, false);
        holder.setText(R.id.tv_ok, "确定");
        editAdapter.setList(dataManager.rootFolders);
        EventTagEditAdapter searchAdapter = new EventTagEditAdapter();
        searchAdapter.isChildList = true;
        searchAdapter.showCheckbox = true;
        List<EventType> editSelected = editAdapter.selectedItems;
        searchAdapter.selectedItems = editSelected;
        // A second, separate collectTags call; this unfiltered list goes to the search watcher and
        // the add-hint click, so they get tags of every status, unlike the grid.
        List allTags = AppUtils.collectTags(dataManager.rootFolders, null);
        // Runs after the adapters are filled; with empty search text it picks list or grid by the
        // saved setting rather than the search adapter.
        applyLayoutMode(searchInput, listGridView, recyclerView, listManager, editAdapter, gridManager, gridAdapter, searchAdapter);
        TagSearchTextWatcher watcher = new TagSearchTextWatcher(addHintLayout, searchAdapter, allTags, tagHintView, recyclerView, listManager, searchInput, listGridView, editAdapter, gridManager, gridAdapter);
        searchInput.addTextChangedListener(watcher);
        addHintLayout.setOnClickListener(new DialogItemClick(this.activity, allTags, editAdapter, searchInput, dataManager, 0));
        holder.setOnClick(new int[]{R.id.tv_list_grid},
                new TagGridToggleListener(searchInput, listGridView, recyclerView, listManager, editAdapter, gridManager, gridAdapter, searchAdapter));
        holder.setOnClick(new int[]{R.id.tv_ok}, new SelectionConfirmListener(this.onConfirm, editAdapter, dialog));
        return Unit.INSTANCE;
    }

    /**
     * With empty text, setting value 0 shows editAdapter under the linear manager with no padding
     * and labels the toggle 网格; any other value shows gridAdapter under the two-column grid with
     * ColorUtils.dp(15) side padding and labels it 列表. With non-empty text the label still follows
     * the setting, but searchAdapter under the linear manager is used whatever the setting.
     */
    public static final void applyLayoutMode(EditText searchInput, TextView listGridView, RecyclerView recyclerView, LinearLayoutManager listManager, EventTagEditAdapter editAdapter, GridLayoutManager gridManager, EventTagGridAdapter gridAdapter, EventTagEditAdapter searchAdapter) {
        boolean isTextEmpty = true;
        Editable text = searchInput.getText();
        String obj;
        // A null Editable or a null toString result counts as empty text.
        if (text == null || (obj = text.toString()) == null) {
            obj = "";
        }
        if (obj.length() != 0) {
            isTextEmpty = false;
        }
        if (isTextEmpty) {
            if (((Number) AppUtils.get(0, "dialog_event_tag_list_grid")).intValue() == 0) {
                listGridView.setText("网格");
                recyclerView.setLayoutManager(listManager);
                recyclerView.setAdapter(editAdapter);
                recyclerView.setPadding(0, 0, 0, 0);
                return;
            }
            listGridView.setText("列表");
            recyclerView.setLayoutManager(gridManager);
            recyclerView.setAdapter(gridAdapter);
            int padding = ColorUtils.dp(15);
            recyclerView.setPadding(padding, 0, ColorUtils.dp(15), 0);
            return;
        }
        if (((Number) AppUtils.get(0, "dialog_event_tag_list_grid")).intValue() == 0) {
            listGridView.setText("网格");
        } else {
            listGridView.setText("列表");
        }
        recyclerView.setLayoutManager(listManager);
        recyclerView.setAdapter(searchAdapter);
        // Unlike the grid branch, these are plain 15 pixel values passed straight to setPadding.
        recyclerView.setPadding(15, 0, 15, 0);
    }

}
