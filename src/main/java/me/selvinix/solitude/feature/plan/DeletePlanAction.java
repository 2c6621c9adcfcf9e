/*
 * Deletes the plan that PlanEditActivity3 is editing, together with its punches, and then closes
 * the screen. The plan's local id selects which punches are removed.
 */
package me.selvinix.solitude.feature.plan;

import kotlin.jvm.internal.Lambda;

import me.selvinix.solitude.data.db.PlanDBHelper;
import me.selvinix.solitude.data.db.PlanPunchDBHelper;

import app.model.Punch;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DeletePlanAction extends Lambda implements Function0 {
    public final PlanEditActivity3 activity;

    public DeletePlanAction(PlanEditActivity3 planEditActivity3) {
        super(0);
        this.activity = planEditActivity3;
    }

    @Override
    public final Object invoke() {
        PlanPunchDBHelper punchDBHelper = PlanPunchDBHelper.INSTANCE;
        String localId = this.activity.getPlan().getLocalId();
        // Each punch found for the plan is deleted one at a time, before the plan row itself.
        for (Punch punch : punchDBHelper.queryByPlanId(localId)) {
            PlanPunchDBHelper.INSTANCE.delete(punch, false);
        }
        PlanDBHelper.INSTANCE.delete(this.activity.getPlan());
        // The edit screen closes only after both delete steps have returned.
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
