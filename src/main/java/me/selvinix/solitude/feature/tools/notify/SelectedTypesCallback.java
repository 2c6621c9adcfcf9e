/*
 * Takes the newly chosen event types, sets them on the activity and saves their local ids under
 * the key loadData reads, so a later load restores this selection.
 */
package me.selvinix.solitude.feature.tools.notify;

import app.model.EventTypeItem;
import common.AppUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedTypesCallback extends Lambda<Unit> implements Function1<List<EventTypeItem>, Unit> {
    public final NotifyTimerActivity activity;

    public SelectedTypesCallback(NotifyTimerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(List<EventTypeItem> localTypes) {
        Intrinsics.checkNotNullParameter(localTypes, "it");
        activity.selectedTypes = localTypes;

        // Limit -1 disables truncation, so "..." is never added; local ids a and b give "a,b".
        String ids = CollectionsKt.joinToString(localTypes, ",", "", "", -1, "...", PlanLocalIdExtractor.INSTANCE);
        AppUtils.put(ids, "notification_timing2_type_ids");
        return Unit.INSTANCE;
    }
}
