/*
 * Opens a feedback web page and hands it a query-string payload describing the user and device. If
 * the user is logged in, nickname, avatar, openid and email fields come first. Client version, OS,
 * OS version and a customInfo block with model and email are always appended.
 */
package app.user.click;

import android.os.Build;
import android.view.View;

import app.model.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.selvinix.solitude.feature.common.WebActivity;
import me.selvinix.solitude.feature.user.UserView;

public final class FeedbackClick extends Lambda implements Function1 {
    public final UserView userView;

    @Override
    public final Object invoke(Object p1) {
        Intrinsics.checkNotNullParameter((View) p1, "it");
        StringBuilder customInfoBuilder = new StringBuilder();
        if (userView.getUserManager().isLoggedIn()) {
            UserInfo userInfo = userView.getUserManager().currentUser;
            String username = userInfo != null ? userInfo.getUsername() : null;
            // The nickname falls back from username to email to the literal "Timer". For a
            // logged-in user it is therefore never null, even when currentUser itself is null.
            if (username == null) {
                if (userInfo != null) {
                    username = userInfo.getEmail();
                } else {
                    username = null;
                }
                if (username == null) {
                    username = "Timer";
                }
            }

            // The trailing '&' joins this block to the fields appended later. Because of string
            // concatenation, a null user writes the text "null" for openid and email.
            customInfoBuilder.append(
                    "nickname=" + username + "&avatar=" + userView.getUserManager().getAvatarUrl()
                    + "&openid=" + (userInfo != null ? userInfo.getUuid() : null)
                    + "&email=" + (userInfo != null ? userInfo.getEmail() : null) + "&");
        }

        String osVersion = Build.VERSION.RELEASE;
        StringBuilder deviceInfo = new StringBuilder();
        // currentUser is read again here because this part runs whether or not the user is logged
        // in.
        UserInfo currentUser = userView.getUserManager().currentUser;
        deviceInfo.append("model:").append(Build.MODEL)
                .append("\nemail:").append(currentUser != null ? currentUser.getEmail() : null);

        // Example, logged out on OS 13: the payload is
        // "clientVersion=1.7.0&os=Android&osVersion=13&customInfo=model:X\nemail:null", with the
        // newline kept raw.
        customInfoBuilder.append("clientVersion=1.7.0&os=Android&osVersion=" + osVersion + "&customInfo="
                + deviceInfo.toString());
        String url = "https://support.qq.com/product/YOUR_PRODUCT_ID";
        // The payload goes in as its own argument, separate from the URL, together with the page
        // title.
        WebActivity.Launcher.start(
                userView.getContext_(),
                "反馈建议",
                url,
                customInfoBuilder.toString());
        return Unit.INSTANCE;
    }

    public FeedbackClick(UserView userView) {
        super(1);
        this.userView = userView;
    }
}
