package vip;

import android.app.Activity;

import app.dialog.BackgroundAlphaReset;
import app.dialog.ConfigDismissSetter;
import app.dialog.VipTipBinder;
import app.dialog2.DialogBuilder;
import app.manager.UserManager;
import app.model.UserInfo;
import app.util.DateUtils;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.R;
import me.selvinix.solitude.data.db.EventTypeDBHelper;
import util.ColorUtils;

/**
 * VIP status of the signed-in user, read from the server-supplied UserInfo, and the gate that runs
 * a feature or shows the VIP intro (VipTipBinder) in its place.
 */
public final class VipChecker {
    private VipChecker() {
    }

    private static UserInfo user() {
        return UserManager.chartManager.getInstance().currentUser;
    }

    /** A signed-in user with a lifetime membership (vipType 4) or an end time still ahead. */
    public static boolean isVip() {
        UserInfo user = user();
        // A lifetime membership passes whatever its end time.
        return user != null && (user.getVipType() == 4 || DateUtils.toMillis(user.getVipEndTime()) > DateUtils.now());
    }

    /** A signed-in user with a lifetime membership (vipType 4); always also isVip(). */
    public static boolean isLifetimeVip() {
        UserInfo user = user();
        return user != null && user.getVipType() == 4;
    }

    /** A signed-in user whose membership end time is still ahead. */
    public static boolean isVipActive() {
        UserInfo user = user();
        return user != null && DateUtils.toMillis(user.getVipEndTime()) > DateUtils.now();
    }

    /** Reported in the feedback info only; UserInfo carries no such flag, so it is always false. */
    public static boolean isSeekUser() {
        return false;
    }

    /**
     * Category gate (tip 8): runs action for VIP, or while the user's categories (archived ones
     * included) are fewer than R.integer.type_vip_max_count; otherwise shows the VIP intro.
     */
    public static void check(Activity activity, Function0<?> action) {
        // isVip is checked first, so VIP users skip the database query; the count is read on every
        // call, so deleting categories reopens the gate.
        if (isVip() || EventTypeDBHelper.INSTANCE.queryByUser().size() < ColorUtils.getInteger(R.integer.type_vip_max_count)) {
            action.invoke();
        } else {
            showTip(activity, 8);
        }
    }

    /**
     * Feature gate: runs action for VIP; otherwise shows the VIP intro for tip type when showTip is
     * true.
     */
    public static void check(Activity activity, boolean showTip, int type, Function0<?> action) {
        // Non-VIP with showTip false: nothing runs, nothing is shown, and the caller gets no
        // signal.
        if (isVip()) {
            action.invoke();
        } else if (showTip) {
            showTip(activity, type);
        }
    }

    /**
     * type picks the intro; this code passes 8 from the category gate and 1 from the notification
     * switch.
     */
    private static void showTip(Activity activity, int type) {
        DialogBuilder dialog = new DialogBuilder(activity);
        dialog.config(new ConfigDismissSetter(null));
        dialog.background(BackgroundAlphaReset.INSTANCE);
        dialog.covert(R.layout.dialog_vip_intro, new VipTipBinder(type, activity));
        dialog.show();
    }
}
