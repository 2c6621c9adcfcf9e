/*
 * Opens one screen from the profile page's host activity when a row is tapped, choosing it by a
 * position fixed at construction. Positions 0 to 3 open the widget, NFC list, about and account
 * screens through ParamValidator.startActivity. Position 4 opens the tag screen through its own
 * launcher, and every other value opens the config screen. Nothing is kept between taps.
 */
package app.user.click;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.ui.BaseActivity;

import launch.ParamValidator;

import me.selvinix.solitude.feature.setting.AboutActivity;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.tag.EventTagActivity;
import me.selvinix.solitude.feature.tools.nfc.NfcListActivity;
import me.selvinix.solitude.feature.tools.widget.WidgetActivity;
import me.selvinix.solitude.feature.user.PageMine;
import me.selvinix.solitude.feature.user.account.AccountActivity;

public final class MineSettingsClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so an instance always follows the same branch of onClick.
     */
    public final int position;
    public final PageMine pageMine;

    public MineSettingsClickListener(PageMine pageMine, int position) {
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
                // Throws when the page is null, before its host is read, so no branch starts a
                // screen from a missing page.
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, WidgetActivity.class);
                break;
            case 1:
                int DEFAULT_TYPE2 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_VALUE = NfcListActivity.DEFAULT_VALUE;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, NfcListActivity.class);
                break;
            case 2:
                int DEFAULT_TYPE3 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, AboutActivity.class);
                break;
            case 3:
                int DEFAULT_TYPE4 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_REQUEST_CODE = AccountActivity.DEFAULT_REQUEST_CODE;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, AccountActivity.class);
                break;
            case 4:
                int DEFAULT_TYPE5 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                // This is the only branch that uses a launcher on the target class; it passes 0 as
                // the second argument.
                EventTagActivity.Launcher.start(pageMine.host, 0);
                break;
            // Any value outside 0 to 4, negatives included, opens the config screen.
            default:
                int DEFAULT_TYPE6 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_VALUE2 = ConfigActivity.DEFAULT_VALUE;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, ConfigActivity.class);
                break;
        }
    }
}
