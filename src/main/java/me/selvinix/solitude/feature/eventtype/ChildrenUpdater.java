package me.selvinix.solitude.feature.eventtype;

import aa.j_2;

import java.util.ArrayList;
import java.util.List;

import z9.l_2;

/**
 * Stores the newly chosen tag list and shows a copy of it in the tag list.
 */
public final class ChildrenUpdater extends j_2 implements l_2 {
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
        ArrayList tags = q9.k_2.y0(list);
        activity.tagAdapter.J(tags);
        return p9.i_2.a;
    }
}
