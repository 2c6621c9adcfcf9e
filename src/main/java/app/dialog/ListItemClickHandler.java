/*
 * Child-click listener for BaseQuickAdapter lists whose behavior is chosen by kind. The three
 * captured objects are reinterpreted per branch. For kind 0 they are a tag adapter, a Ref holding
 * the selected tag list, and an event. For any other kind they are a one-argument listener, a
 * background adapter and a dialog builder. Neither branch uses the adapter argument passed to
 * onItemChildClick.
 */
package app.dialog;

import android.view.View;

import java.util.Collection;
import java.util.List;

import app.event3.BackgroundAdapter;
import app.dialog2.DialogBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.model.Event;
import app.model.EventType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import eventtag.EventTagAdapter;

public final class ListItemClickHandler implements OnItemChildClickListener
{
    /**
     * Value 0 selects tag removal, and every other value selects pick-and-dismiss. The captured
     * objects must match the chosen branch, or its casts fail on the first click.
     */
    public final int kind;
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    
    public ListItemClickHandler(final Object captured1, final Object captured2, final Object captured3, final int kind) {
        this.kind = kind;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
    }
    
    @Override
    public final void onItemChildClick(final BaseQuickAdapter unusedAdapter, final View view, final int position) {
        final int kind = this.kind;
        final Object third = this.captured3;
        final Object second = this.captured2;
        final Object first = this.captured1;
        switch (kind) {
            case 0: {
                // Removes the clicked tag from the selection and stores the remaining tags on the event
                final EventTagAdapter adapterTag = (EventTagAdapter)first;
                final Ref.ObjectRef selectTags = (Ref.ObjectRef)second;
                final Event event = (Event)third;
                Intrinsics.checkNotNullParameter(adapterTag, "$adapterTag");
                Intrinsics.checkNotNullParameter(selectTags, "$selectTags");
                Intrinsics.checkNotNullParameter(event, "$event");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The position indexes the tag adapter, and the item is then removed from the
                // shared list by equality. If the item is not in the list, nothing is removed.
                final EventType type = (EventType)adapterTag.getItem(position);
                ((List)selectTags.element).remove(type);
                // The adapter gets a new mutable list made from the shared one, not the shared
                // list itself.
                adapterTag.setList(CollectionsKt.toMutableList((Collection)selectTags.element));
                // Joins with "," and no prefix or suffix. Limit -1 means nothing is truncated, and
                // each element first goes through LocalIdSelector.INSTANCE. For example, two tags
                // that map to "3" and "7" give "3,7".
                event.setTags(CollectionsKt.joinToString((Iterable)selectTags.element, ",", "", "", -1, "...", LocalIdSelector.INSTANCE));
                return;
            }
            default: {
                final Function1 listener = (Function1)first;
                final BackgroundAdapter adapter = (BackgroundAdapter)second;
                final DialogBuilder dialog = (DialogBuilder)third;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(adapter, "$adapter");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                // The listener receives the clicked item before the dialog is dismissed. If the
                // listener throws, the dismiss does not happen.
                listener.invoke(adapter.getItem(position));
                DialogBuilder.dismiss(dialog);
                return;
            }
        }
    }
}
