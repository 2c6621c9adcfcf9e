/*
 * Fills a list dialog once its holder exists. A RecyclerView shows the root folders of the shared
 * DataManager through an EventTagEditAdapter, with the given EventType marked as selected. The OK
 * button shows the title and runs the cancel callback through DismissThenCallbackClick. Picking a
 * row goes through SelectItemClick, which passes the choice to onSelect and then dismisses the
 * dialog.
 */
package app.dialog;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import app.model.EventType;
import launch.ParamValidator;
import app.manager.DataManager;
import me.selvinix.solitude.R;
import eventtag.EventTagEditAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ListDialogBinder extends Lambda<Unit> implements Function2<DialogHolder, DialogBuilder, Unit> {
    public final Activity $activity;
    public final Function0<Unit> $cancel;
    public final EventType $items;
    public final Function1<EventType, Unit> $onSelect;
    public final String $title;

    public ListDialogBinder(BaseActivity baseActivity, EventType eventType, String str, Function0 function0, Function1 function1) {
        super(2);
        this.$activity = baseActivity;
        this.$items = eventType;
        this.$title = str;
        this.$cancel = function0;
        this.$onSelect = function1;
    }

    @Override
    public final Unit invoke(DialogHolder dialogHolder, DialogBuilder dialogBuilder) {
        DialogHolder dialogHolder2 = dialogHolder;
        DialogBuilder dialog = dialogBuilder;
        // The view under recycler_view is cast to RecyclerView, so another view type at that id
        // fails with ClassCastException.
        RecyclerView view = (RecyclerView) ParamValidator.findView(dialogHolder2, "$this$covert", dialog, "dialog", R.id.recycler_view);
        view.setLayoutManager(new LinearLayoutManager(this.$activity));
        EventTagEditAdapter adapter = new EventTagEditAdapter();
        // $items is a single EventType, not a list; it only marks which entry is selected.
        adapter.selectedItem = this.$items;
        view.setAdapter(adapter);
        // The singleton is read each time the dialog is bound, so the list shows rootFolders as
        // they are at that moment.
        DataManager dataManager = DataManager.holder.getInstance();
        String title = this.$title;
        // The OK button is gone when the title is empty; otherwise the title is its text.
        dialogHolder2.setGone(R.id.tv_ok, title.length() == 0);
        // The text and click handler are set even when the button is gone, so an empty title
        // leaves a handler on a view the user cannot tap.
        dialogHolder2.setText(R.id.tv_ok, title);
        dialogHolder2.setOnClick(new int[]{R.id.tv_ok}, new DismissThenCallbackClick(dialog, this.$cancel));
        // The root tags from the shared DataManager are shown; each row lists its children.
        adapter.setList(dataManager.rootFolders);
        adapter.itemClickListener = new SelectItemClick(this.$onSelect, dialog);
        return Unit.INSTANCE;
    }
}
