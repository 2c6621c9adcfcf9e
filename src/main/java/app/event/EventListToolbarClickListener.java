/*
 * Handles five clicks of the event list toolbar, chosen by type. Type 0 opens a date picker dialog
 * starting at the list view's current day with a CalendarDateJumpAction as its callback, 1 calls
 * d() on the calendar view, 2 and 3 apply view types 1 and 2, and every other type tries to open
 * the plan editor. That last path first checks VIP status and the number of existing plans, and
 * shows the VIP intro dialog instead when the limit is reached.
 */
package app.event;

import android.view.View;

import app.ui.BaseActivity;
import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.DatePickerDialogInitializer;
import app.dialog.DialogStyleConfig;
import app.dialog.VipTipBinder;
import app.manager.UserManager;
import app.model.Event;
import app.model.UserInfo;
import util.ColorUtils;
import app.util.DateUtils;
import app.dialog2.DialogBuilder;
import com.haibin.calendarview.CalendarView;
import java.util.List;
import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.event.EventListView2;
import me.selvinix.solitude.feature.plan.PlanEditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EventListToolbarClickListener implements View.OnClickListener {
    public final EventListView2 listView;
    public final int type;

    public EventListToolbarClickListener(EventListView2 eventListView2, int type) {
        this.type = type;
        this.listView = eventListView2;
    }

    @Override
    public final void onClick(View view) {
        int index = this.type;

        EventListView2 eventListView = this.listView;
        switch (index) {
            case 0:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    // The day stamp is turned into milliseconds because the picker dialog is
                    // initialised with a time value.
                    long dayMillis = DateUtils.toMillis(eventListView.getCurrentDayStamp());
                    CalendarDateJumpAction calendarDateJumpAction = new CalendarDateJumpAction(eventListView);
                    BaseActivity context = eventListView.activity;
                    Intrinsics.checkNotNullParameter(context, "context");
                    DialogBuilder dialogBuilder = new DialogBuilder(context);
                    dialogBuilder.config(DialogStyleConfig.INSTANCE);
                    dialogBuilder.covert(R.layout.dialog_date_time_new, new DatePickerDialogInitializer(dayMillis, "\u9009\u62e9\u65e5\u671f", calendarDateJumpAction));
                    dialogBuilder.show();
                    return;
                }
            case 1:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    ((CalendarView) eventListView.findViewById(R.id.calendar_view)).d();
                    return;
                }
            case 2:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    // Type 2 applies view type 1 and type 3 applies view type 2, so the codes are
                    // offset by one.
                    eventListView.applyViewType(1);
                    return;
                }
            case 3:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    eventListView.applyViewType(2);
                    return;
                }
            // add plan; users without an active VIP are limited in plan count
            default:
                {
                    List<? extends Event> list = EventListView2.copyEvents;
                    Intrinsics.checkNotNullParameter(eventListView, "this$0");
                    // The current user is read at click time, so a change in VIP status takes
                    // effect on the next click without rebuilding the listener.
                    UserInfo userInfo = UserManager.chartManager.getInstance().currentUser;
                    boolean flag = false;
                    // VIP counts when the type is 4 or the end time is still in the future; a null
                    // user is never VIP.
                    if (userInfo != null && (userInfo.getVipType() == 4 || DateUtils
                            .toMillis(userInfo.getVipEndTime()) > DateUtils
                            .now())) {
                        flag = true;
                    }

                    BaseActivity context = eventListView.activity;
                    // The limit comes from the plan_vip_max_count integer resource: if it is 3, a
                    // non-VIP user with 3 plans gets the dialog, while one with 2 reaches the
                    // editor.
                    if (!flag && eventListView.dataManager.plans.size() >= ColorUtils.getInteger(R.integer.plan_vip_max_count)) {
                        Intrinsics.checkNotNullParameter(context, "context");
                        DialogBuilder dialogBuilder2 = new DialogBuilder(context);
                        dialogBuilder2.config(new ConfigDismissSetter(null));
                        dialogBuilder2.background(BackgroundAlphaReset.INSTANCE);
                        dialogBuilder2.covert(R.layout.dialog_vip_intro, new VipTipBinder(11, context));
                        dialogBuilder2.show();
                    } else {
                        int defaultPlanType = PlanEditActivity.DEFAULT_PLAN_TYPE;
                        PlanEditActivity.PlanEditLauncher.start(context, null);
                    }
                    return;
                }
        }
    }
}
