/*
 * Fills a dialog's recycler view with strings and reports the tapped entry. On invoke it finds
 * recycler_view through ParamValidator and attaches a new TextAdapter. It then loads a mutable
 * list made from the items and sets a SelectCallback built with 2, the selection callback and the
 * dialog.
 */
package app.dialog;

import androidx.recyclerview.widget.RecyclerView;

import app.event3.TextAdapter;
import callbacks.SelectCallback;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogHolder;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.R;
import launch.ParamValidator;

public final class SelectListBinder extends Lambda implements Function2
{
    public final String[] items;
    public final Function1<Integer, Unit> onSelected;
    
    public SelectListBinder(final String[] items, final Function1<Integer, Unit> onSelected) {
        super(2);
        this.items = items;
        this.onSelected = onSelected;
    }
    
    @Override
    public final Object invoke(final Object arg1, final Object e) {
        final DialogHolder $this$covert = (DialogHolder)arg1;
        final DialogBuilder dialog = (DialogBuilder)e;
        final RecyclerView recycler_view = (RecyclerView)ParamValidator.findView($this$covert, "$this$covert", dialog, "dialog", R.id.recycler_view);
        final TextAdapter adapter = new TextAdapter();
        // The adapter is attached before its list is filled. Each invoke builds a new adapter, so
        // calling it again replaces the earlier one on the recycler view.
        recycler_view.setAdapter(adapter);
        adapter.setList(ArraysKt.toMutableList(this.items));
        // The SelectCallback receives the dialog as well as the callback, so the click handling
        // can involve the dialog too.
        adapter.setOnItemClickListener(new SelectCallback(2, this.onSelected, dialog));
        return Unit.INSTANCE;
    }
}
