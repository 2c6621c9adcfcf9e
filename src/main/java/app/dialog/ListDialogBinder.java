package app.dialog;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import dialog.DialogBuilder;
import dialog.DialogHolder;
import app.model.EventType;
import helper.CovertViewHelper;
import app.manager.DataManager;
import me.selvinix.solitude.R;
import eventtag.EventTagEditAdapter;

/**
 * Binds the type picker list dialog. It marks the current type and closes the dialog on select or
 * on OK.
 */
public final class ListDialogBinder extends aa.j_2 implements z9.p_2<DialogHolder, DialogBuilder, p9.i_2> {
    public final Activity $activity;
    public final z9.a_2<p9.i_2> $cancel;
    public final EventType $items;
    public final z9.l_2<EventType, p9.i_2> $onSelect;
    public final String $title;

    public ListDialogBinder(BaseActivity baseActivity, EventType eventType, String str, z9.a_2 function0, z9.l_2 function1) {
        super(2);
        this.$activity = baseActivity;
        this.$items = eventType;
        this.$title = str;
        this.$cancel = function0;
        this.$onSelect = function1;
    }

    @Override
    public final p9.i_2 invoke(DialogHolder dialogHolder, DialogBuilder dialogBuilder) {
        DialogHolder dialogHolder2 = dialogHolder;
        DialogBuilder dialog = dialogBuilder;
        // The helper checks holder and dialog for null and returns the recycler view.
        RecyclerView view = (RecyclerView) CovertViewHelper.getCheckedView(dialogHolder2, "$this$covert", dialog, "dialog", R.id.recycler_view);
        view.setLayoutManager(new LinearLayoutManager(this.$activity));
        EventTagEditAdapter adapter = new EventTagEditAdapter();
        // The current type is set before the data arrives, so the first bind shows it as selected.
        adapter.selectedItem = this.$items;
        view.setAdapter(adapter);
        DataManager dataManager = DataManager.BookManagerHolder.getInstance();
        String title = this.$title;
        // The OK button is shown only when the title is empty, yet it is given the title as its
        // text, so a visible button shows no text.
        dialogHolder2.setVisible(R.id.tv_ok, title.length() == 0);
        dialogHolder2.setText(R.id.tv_ok, title);
        dialogHolder2.setClickListener(new int[]{R.id.tv_ok}, new OkDismissClick(dialog, this.$cancel));
        // The whole root-and-sub type list from the shared DataManager is shown.
        adapter.setData(dataManager.rootTypesAndSub);
        adapter.itemClickListener = new SelectItemClick(this.$onSelect, dialog);
        return p9.i_2.a;
    }
}
