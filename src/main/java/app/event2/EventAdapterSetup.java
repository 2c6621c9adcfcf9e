/*
 * Sets up a BindingAdapter for a list of event types. It seeds the selection with the given types,
 * registers one layout for EventTypeItem rows and one for BackupState rows, installs
 * TaskItemBinder as the row binder, and wires click handlers for the row root and the fold arrow.
 * The captured values go to the binder and the dispatcher, so every row is bound with the same
 * status, mode and click callback.
 */
package app.event2;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drake.brv.BindingAdapter;
import app.model.EventTypeItem;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

/**
 * Configures a BindingAdapter: seeds selection, layouts per class, row binding and click targets.
 */
public final class EventAdapterSetup extends Lambda implements Function2 {
    /**
     * Every element starts out selected, so an empty list starts with nothing selected.
     */
    public final List<EventTypeItem> $eventTypes;
    public final EventTypeItem $parent;
    public final int $level;
    public final boolean $expanded;
    public final Function1<BindingAdapter.BindingViewHolder, Unit> $onClick;

    @Override
    public final Object invoke(Object receiver, Object it) {
        BindingAdapter $this$setup = (BindingAdapter) receiver;
        RecyclerView recyclerView = (RecyclerView) it;
        Intrinsics.checkNotNullParameter($this$setup, "$this$setup");
        Intrinsics.checkNotNullParameter(recyclerView, "it");
        List<EventTypeItem> eventTypes = this.$eventTypes;
        // The copy is sized from the list, and 10 is the fallback capacity when the argument is
        // not a Collection.
        ArrayList<EventTypeItem> selected = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(eventTypes, 10));
        for (EventTypeItem eventTypeItem : eventTypes) {
            selected.add(eventTypeItem);
        }
        // toMutableList builds a fresh list, so later selection changes inside the adapter never
        // write into $eventTypes.
        $this$setup.selectedItems = CollectionsKt.toMutableList(selected);
        Map layoutProviders = $this$setup.layoutProviders;
        // Both branches give the same layout id, so only the way the type is registered differs.
        if (Modifier.isInterface(EventTypeItem.class.getModifiers())) {
            $this$setup.addInterfaceType(EventTypeItem.class, new EventLayoutProvider());
        } else {
            layoutProviders.put(EventTypeItem.class, new NullLayoutProvider());
        }
        if (Modifier.isInterface(BackupState.class.getModifiers())) {
            $this$setup.addInterfaceType(BackupState.class, new SpaceLayoutProvider());
        } else {
            layoutProviders.put(BackupState.class, new NullSpaceLayoutProvider());
        }
        // $parent, $level and $expanded reach the binder as its $item, $status and $selectMode.
        // The adapter is passed too, so the binder can read selectedItems.
        $this$setup.onBind = new TaskItemBinder(this.$parent, this.$level, this.$expanded, $this$setup, this.$onClick);
        FastClickDispatcher fastClickDispatcher = new FastClickDispatcher(this.$onClick);
        Integer selfId = me.selvinix.solitude.R.id.cl_root;
        HashMap clickIds = $this$setup.clickIds;
        // The Boolean.TRUE flag is stored with each click handler; its meaning is set by
        // BindingAdapter.
        clickIds.put(selfId, new Pair<>(fastClickDispatcher, Boolean.TRUE));
        // The fold arrow gets a shared listener, registered with the same flag as the root.
        ItemExpandClickListener foldClickListener = ItemExpandClickListener.INSTANCE;
        Intrinsics.checkNotNullParameter(foldClickListener, "listener");
        clickIds.put(me.selvinix.solitude.R.id.iv_fold, new Pair<>(foldClickListener, Boolean.TRUE));
        return Unit.INSTANCE;
    }

    public EventAdapterSetup(List<EventTypeItem> $eventTypes, EventTypeItem $parent, int $level, boolean $expanded, Function1<? super BindingAdapter.BindingViewHolder, Unit> $onClick) {
        super(2);
        this.$eventTypes = $eventTypes;
        this.$parent = $parent;
        this.$level = $level;
        this.$expanded = $expanded;
        this.$onClick = (Function1<BindingAdapter.BindingViewHolder, Unit>) $onClick;
    }
}
