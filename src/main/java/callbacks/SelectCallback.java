/*
 * Turns a list item click into a dialog close followed by a callback with the row position.
 */
package callbacks;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function1;

/**
 * Item tap in a selection dialog's list: closes the dialog and reports the tapped position.
 */
public final class SelectCallback implements OnItemClickListener {
    private final int kind;
    private final Function1<Integer, ?> onSelected;
    private final DialogBuilder dialog;

    public SelectCallback(int kind, Function1<Integer, ?> onSelected, DialogBuilder dialog) {
        this.kind = kind;
        this.onSelected = onSelected;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The dialog is told to close before the callback runs, so anything the callback opens
        // comes after this close.
        DialogBuilder.dismiss(dialog);
        // The position goes on exactly as the adapter reports it, with no offset applied.
        onSelected.invoke(position);
    }
}
