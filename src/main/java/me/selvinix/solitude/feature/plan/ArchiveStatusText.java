/*
 * Returns the archive status text for the plan loaded in PlanEditActivity3: status 0 gives the
 * "unarchived" message, and any other status gives "archived".
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ArchiveStatusText extends Lambda implements Function0 {
    public final PlanEditActivity3 activity;

    public ArchiveStatusText(PlanEditActivity3 planEditActivity3) {
        super(0);
        this.activity = planEditActivity3;
    }

    @Override
    public final Object invoke() {
        return this.activity.getPlan().getStatus() == 0 ? "已取消归档" : "已归档";
    }
}
