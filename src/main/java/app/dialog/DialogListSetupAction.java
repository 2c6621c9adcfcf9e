/*
 * Fills a dialog's list: it finds the recycler view in the dialog holder, attaches a new
 * TextAdapter showing the given strings in order, and routes item clicks through a CaptureCallback
 * that carries the selection callback and the dialog.
 */
package app.dialog;

import app.event3.TextAdapter;
import kotlin.collections.ArraysKt;

/**
 * 对话框列表设置动作实现
 */
public final class DialogListSetupAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<app.dialog2.DialogHolder, app.dialog2.DialogBuilder, kotlin.Unit> {
    
    public final String[] items;
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onSelected;
    
    public DialogListSetupAction(String[] items, kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> onSelected) {
        super(2);
        this.items = items;
        this.onSelected = (kotlin.jvm.functions.Function1<Integer, kotlin.Unit>) onSelected;
    }
    
    @Override
    public final kotlin.Unit invoke(app.dialog2.DialogHolder holder, app.dialog2.DialogBuilder dialog) {
        // The result is cast, so the view with id recycler_view must be a RecyclerView or a
        // ClassCastException is thrown.
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) 
            launch.ParamValidator.findView(holder, "$this$covert", dialog, "dialog", me.selvinix.solitude.R.id.recycler_view);
        TextAdapter adapter = new TextAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter is attached before its data is set; the array is copied into a new list, so
        // later changes to items do not show in the list.
        adapter.setNewData(ArraysKt.toList(items));
        // A new callback is built on each setup, tying onSelected, which takes an Integer, to this
        // dialog instance; the 2 is passed to CaptureCallback as it stands.
        adapter.setOnItemClickListener(new app.callbacks.CaptureCallback(2, onSelected, dialog));
        return kotlin.Unit.INSTANCE;
    }
}
