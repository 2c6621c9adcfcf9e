/*
 * Sends a tap on one row of the profile page to a destination chosen by the position fixed at
 * construction. Positions 0 and 4, and any value outside 0 to 4, open an activity class from the
 * page's host through ParamValidator.startActivity. Position 3 uses the VIP screen's own launcher,
 * and position 2 forwards the tap to the cached settings row. Position 1 builds a query string
 * from the signed-in user, the device and the VIP flags, then opens a web page with it. The
 * listener keeps nothing between taps except the page and the position it was built with.
 */
package app.user.click;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import app.manager.UserManager;

import app.model.UserInfo;

import app.ui.BaseActivity;

import launch.ParamValidator;

import me.selvinix.solitude.R;
import me.selvinix.solitude.feature.common.WebActivity;
import me.selvinix.solitude.feature.data.DataActivity2;
import me.selvinix.solitude.feature.plan.PlanActivity;
import me.selvinix.solitude.feature.tools.float_.FloatActivity;
import me.selvinix.solitude.feature.user.PageMine;
import me.selvinix.solitude.feature.user.vip.VipActivity2;

import vip.VipChecker;

public final class MineOtherClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so each instance always takes the same branch of onClick.
     */
    public final int position;
    public final PageMine pageMine;

    public MineOtherClickListener(PageMine pageMine, int position) {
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
                // Throws when the page is null, before the host or user manager is read, so no
                // branch runs without a page.
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_REQUEST = FloatActivity.DEFAULT_REQUEST;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, FloatActivity.class);
                break;
            case 1:
                int DEFAULT_TYPE2 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                // Stays empty unless a user is logged in, so a signed-out tap sends only the
                // clientVersion, os, osVersion and customInfo fields.
                final StringBuilder query = new StringBuilder();
                final UserManager userManager = pageMine.userManager;
                if(userManager.isLoggedIn()) {
                    UserInfo user = userManager.currentUser;
                    String nickname = null;
                    if(user != null) {
                        nickname = user.getUsername();
                    }
                    // The nickname falls back from username to email to the literal "Timer". For
                    // example, a user with no username but an email E is sent as nickname=E.
                    if(nickname == null) {
                        if(user != null) {
                            nickname = user.getEmail();
                        }
                        if(nickname == null) {
                            nickname = "Timer";
                        }
                    }
                    final StringBuilder sb = new StringBuilder();
                    sb.append("nickname=");
                    sb.append(nickname);
                    sb.append("&avatar=");
                    sb.append(userManager.getAvatarUrl());
                    sb.append("&openid=");
                    // StringBuilder.append writes the text "null" for a null object, so a
                    // logged-in state with no user object still yields openid=null rather than
                    // dropping the key.
                    sb.append((user != null) ? user.getUuid() : null);
                    sb.append("&email=");
                    sb.append((user != null) ? user.getEmail() : null);
                    // The trailing ampersand joins this block to the clientVersion field added
                    // below.
                    sb.append('&');
                    query.append(sb.toString());
                }
                boolean vip = VipChecker.isVip();
                boolean seekUser = VipChecker.isSeekUser();
                final String release = Build.VERSION.RELEASE;
                final StringBuilder sb2 = new StringBuilder();
                // customInfo packs the model, email and both VIP flags into one bracketed text.
                // With no user loaded it reads model:【M】  email:【null】  isVip:【false】
                // isSeekUser:【false】.
                sb2.append("model:【");
                sb2.append(Build.MODEL);
                sb2.append("】  email:【");
                UserInfo user2 = userManager.currentUser;
                String missingEmail = null;
                sb2.append((user2 != null) ? user2.getEmail() : missingEmail);
                sb2.append("】  isVip:【");
                sb2.append(vip);
                sb2.append("】  isSeekUser:【");
                sb2.append(seekUser);
                sb2.append("】");
                // The logged-in fields, if any, come first, then the fixed client version, the OS
                // name and release, and customInfo. A signed-out tap gives
                // clientVersion=1.7.0&os=Android&osVersion=R&customInfo=….
                final String params = query.append("clientVersion=1.7.0&os=Android&osVersion=" + release + "&customInfo=" + sb2.toString()).toString();
                // Opens WebActivity on a fixed feedback URL, with a fixed title and the assembled
                // string as its parameters.
                WebActivity.Launcher.start(pageMine.host, "反馈建议", "https://support.qq.com/product/YOUR_PRODUCT_ID", params);
                break;
            case 2:
                int DEFAULT_TYPE3 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                final LinearLayout llSetting = (LinearLayout)(pageMine.findCachedView(R.id.ll_setting));
                // Simulates a tap on the cached settings row, so that row's own click handling
                // runs instead of being repeated here.
                llSetting.performClick();
                break;
            case 3:
                int DEFAULT_TYPE4 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int DEFAULT_INDEX = VipActivity2.DEFAULT_INDEX;
                // Unlike the other branches, this one goes through the VIP screen's launcher
                // rather than ParamValidator.
                VipActivity2.Launcher.start(pageMine.host);
                break;
            case 4:
                int DEFAULT_TYPE5 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                int RESULT_NONE = DataActivity2.RESULT_NONE;
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, DataActivity2.class);
                break;
            // Any position other than 0 to 4, negatives included, opens the plan screen.
            default:
                int DEFAULT_TYPE6 = PageMine.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(pageMine, "this$0");
                baseActivity = pageMine.host;
                ParamValidator.startActivity(baseActivity, "context", baseActivity, PlanActivity.class);
                break;
        }
    }
}
