/*
 * Routes a child click on a timeline plan row by the clicked view's id and the plan's type. The
 * handler treats target as the EventListView2, reads the plan at the clicked position from that
 * list's plan adapter, and uses the list's activity as the context for starting screens. For a
 * type-1 plan, row and progress-circle clicks are handled inside the switch. For other types, both
 * fall through to PlanDetailEventActivity.
 */
package itemclick;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.haibin.calendarview.CalendarView;

import app.date.DateFormatter;
import app.model.Plan;
import app.util.DateUtils;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.plan.PlanDetailActivity;
import me.selvinix.solitude.feature.plan.PlanDetailEventActivity;
import ui.ViewUtils;

/**
 * Child clicks on the plan rows of the timeline (kind 13): the row opens the plan, the progress
 * circle punches a count plan for the selected day.
 */
public final class ItemChildClickHandler implements OnItemChildClickListener {
    public final int kind;
    public final Object target;

    public ItemChildClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // target must be an EventListView2; anything else makes this cast throw
        // ClassCastException.
        EventListView2 listView = (EventListView2) target;
        // The plan is read from the list's own plan adapter, so position must index that adapter.
        Plan plan = (Plan) listView.getPlanAdapter().getItem(position);
        Context context = listView.activity;
        switch (view.getId()) {
            case R.id.cl_root:
                // Only plan type 1 opens PlanDetailActivity; the other types go to
                // PlanDetailEventActivity below.
                if (plan.getPlanType() == 1) {
                    Intent intent = new Intent(context, PlanDetailActivity.class);
                    intent.putExtra("entity_id", plan.getLocalId());
                    context.startActivity(intent);
                    return;
                }
                break;
            case R.id.progress_circle:
                if (plan.getPlanType() == 1) {
                    // The selected calendar day's text is parsed with the compact date format and
                    // turned into a day stamp, so the punch editor gets the day picked in the
                    // calendar.
                    String day = ((CalendarView) listView.findViewById(R.id.calendar_view)).getSelectedCalendar().toString();
                    int dayStamp = DateUtils.toDayStamp(DateUtils.parseDate(day, DateFormatter.INSTANCE.compactDate()));
                    ViewUtils.showPunchEditor(listView.activity, plan, dayStamp, null, null);
                    return;
                }
                break;
            default:
                // Clicks on any other child view do nothing.
                return;
        }
        // Cycle events and event plans both open PlanDetailEventActivity.
        Intent intent = new Intent(context, PlanDetailEventActivity.class);
        // This screen gets the id under "entityId", not the "entity_id" key used for
        // PlanDetailActivity.
        intent.putExtra("entityId", plan.getLocalId());
        context.startActivity(intent);
    }
}
