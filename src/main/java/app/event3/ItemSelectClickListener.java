/*
 * A one-argument Kotlin function bound to a folder adapter and a Category. When invoked with the
 * clicked view, it calls openTaskDetail on the adapter's activity with the category's local id and
 * null.
 */
package app.event3;

import android.view.View;

import app.model.Category;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ViewUtils;

public final class ItemSelectClickListener extends Lambda implements Function1 {
    public final ActionFolderAdapter adapter;

    public final Category item;

    public ItemSelectClickListener(ActionFolderAdapter actionFolderAdapter, Category category) {
        super(1);
        this.adapter = actionFolderAdapter;
        this.item = category;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // Opens the step editor for a new step in this folder.
        ViewUtils.openTaskDetail(this.adapter.activity, item.getLocalId(), null);
        return Unit.INSTANCE;
    }
}
