package punch;

import java.util.List;

import app.model.Plan;
import app.model.Punch;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.selvinix.solitude.data.db.PlanPunchDBHelper;
import me.selvinix.solitude.feature.event.EventListView2;

/**
 * Choice for a plan already punched on the day: 0 "继续打卡" opens the punch editor again, 1
 * "取消打卡" deletes the latest of the day's punches.
 */
public final class PunchDialogListener implements Function1<Integer, Unit> {
    public final List<Punch> punches;
    public final EventListView2 listView;
    public final Plan plan;

    public PunchDialogListener(List<Punch> punches, EventListView2 listView, Plan plan) {
        this.punches = punches;
        this.listView = listView;
        this.plan = plan;
    }

    @Override
    public Unit invoke(Integer index) {
        if (index == 0) {
            EventListView2.punchPlan(listView, plan);
        } else if (index == 1 && !punches.isEmpty()) {
            Punch latest = punches.get(0);
            for (Punch punch : punches) {
                if (punch.getPunchTime() > latest.getPunchTime()) {
                    latest = punch;
                }
            }
            PlanPunchDBHelper.INSTANCE.delete(latest, true);
        }
        return Unit.INSTANCE;
    }
}
