/*
 * Fills the backup-selection dialog. It shows how many server backups were found, lists them in a
 * RecyclerView through a FileTreeAdapter, and wires item actions and the cancel button to the
 * dialog. It is invoked with the dialog's holder and builder, and returns Unit.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.download.FileTreeAdapter;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import app.model.FileItem;

public final class BackupListBinder extends Lambda implements Function2 {
    public final List<FileItem> items;
    public final Function1<FileItem, Unit> onItemSelected;

    @Override
    public final Object invoke(Object o, Object o1) {
        DialogHolder holder = (DialogHolder) o;
        DialogBuilder dialog = (DialogBuilder) o1;
        List items = this.items;
        // The hint reads "found N backups on the server, pick one to sync locally". N is
        // items.size(), so an empty list shows 0.
        holder.setText(R.id.tv_hint,
                "发现服务器有" + items.size()
                + "条备份数据\n选择其中一项数据同步到本地");
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        FileTreeAdapter backupAdapter = new FileTreeAdapter();
        recyclerView.setAdapter(backupAdapter);
        backupAdapter.setList(items);
        // Item actions go to DialogResultAction, which gets both the caller's callback and this
        // dialog.
        backupAdapter.onItemAction = new DialogResultAction(onItemSelected, dialog);
        holder.setOnClick(new int[]{R.id.tv_no}, new DialogDismissClickHandler(dialog));
        return Unit.INSTANCE;
    }

    public BackupListBinder(ArrayList items, Function1<FileItem, Unit> onItemSelected) {
        super(2);
        this.items = items;
        this.onItemSelected = onItemSelected;
    }
}
