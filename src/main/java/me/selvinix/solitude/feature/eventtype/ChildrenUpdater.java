/*
 * Callback that takes a new tag list, stores it as the activity's selectedTags and shows it in
 * tagAdapter.
 */
package me.selvinix.solitude.feature.eventtype;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class ChildrenUpdater extends Lambda implements Function1 {
    public final EventTypeEditActivity activity;

    public ChildrenUpdater(EventTypeEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List) value;
        EventTypeEditActivity activity = this.activity;
        activity.selectedTags = list;
        // toMutableList builds a new ArrayList, so whatever the adapter later does to its data
        // leaves the list held in selectedTags untouched.
        ArrayList tags = (ArrayList) CollectionsKt.toMutableList(list);
        activity.tagAdapter.setNewInstance(tags);
        return Unit.INSTANCE;
    }
}
