/*
 * Opens one of six screens from the profile page's host activity, choosing by a position fixed
 * when the listener is built. Positions 0, 1, 2 and 4 go through ParamValidator.startActivity to
 * the notification, timed-notify, helper and summary screens. Position 3 uses the event type
 * screen's own launcher, and every other value opens the action folder screen. Each tap is
 * independent, since the listener holds only its page and position.
 */
package app.user.click;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.ui.BaseActivity;

import launch.ParamValidator;

import me.selvinix.solitude.feature.action.ActionFolderActivity;
import me.selvinix.solitude.feature.eventtype.EventTypeActivity2;
import me.selvinix.solitude.feature.notification.NotificationActivity;
import me.selvinix.solitude.feature.summary.SummaryActivity;
import me.selvinix.solitude.feature.tools.notify.NotifyTimerActivity;
import me.selvinix.solitude.feature.user.PageMine;
import me.selvinix.solitude.feature.user.UserHelperActivity;

public final class MineTabClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every tap, so an instance always opens the same
     * screen.
     */
    public final int position;
    public final PageMine pageMine;

    public MineTabClickListener(PageMine pageMine, int position) {
        this.position = position;
        this.pageMine = pageMine;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity;
        int position = this.position;
        PageMine pageMine = this.pageMine;
        switch(position) {
            case 0:
                int DEFAULT_TYPE = PageMine.DEFAULT_TYPE;
                // Throws when the page is null, so the host activity is never read from a missing
                // page.
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_FLAG = NotificationActivity.DEFAULT_FLAG;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, NotificationActivity.class);
                break;
            case 1:
                int DEFAULT_TYPE2 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, NotifyTimerActivity.class);
                break;
            case 2:
                int DEFAULT_TYPE3 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_VALUE = UserHelperActivity.DEFAULT_VALUE;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, UserHelperActivity.class);
                break;
            case 3:
                int DEFAULT_TYPE4 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_STATUS = EventTypeActivity2.DEFAULT_STATUS;
                // This is the only branch here that starts its screen through a launcher on the
                // target class instead of ParamValidator.
                EventTypeActivity2.EventTypeActivity2Launcher.start(pageMine.host);
                break;
            case 4:
                int DEFAULT_TYPE5 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_TYPE6 = SummaryActivity.DEFAULT_TYPE;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, SummaryActivity.class);
                break;
            // Reached for any position other than 0 to 4, including negatives.
            default:
                int DEFAULT_TYPE7 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_VALUE2 = ActionFolderActivity.DEFAULT_VALUE;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, ActionFolderActivity.class);
                break;
        }
    }
}
