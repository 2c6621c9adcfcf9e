/*
 * One-argument callback built for one usage-stats screen and one package event. Each time it is
 * invoked with the chosen category, it starts a UsageSaveCoroutine that carries the event and that
 * category, starts it with the activity, and returns Unit.
 */
package me.selvinix.solitude.feature.fast.usage;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.model.EventTypeItem;

import kotlin.jvm.functions.Function1;

import common.AppUtils;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class UsageStatsAction extends Lambda implements Function1 {
    public final UsageStatsActivity activity;
    public final UsageStatsActivity.PkgEvent pkgEvent;

    public UsageStatsAction(UsageStatsActivity usageStatsActivity, UsageStatsActivity.PkgEvent pkgEvent) {
        super(1);
        this.activity = usageStatsActivity;
        this.pkgEvent = pkgEvent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an EventTypeItem; a value of any other type throws
        // ClassCastException here.
        EventTypeItem eventTypeItem = (EventTypeItem) obj;
        new UsageSaveCoroutine(this.pkgEvent, eventTypeItem).start(this.activity);
        return Unit.INSTANCE;
    }
}
