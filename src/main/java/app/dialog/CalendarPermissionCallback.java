/*
 * Acts on a Boolean choice. True asks the stored activity for the calendar permissions with a
 * fixed message and request code 10005. False runs the fallback function instead. The constructor
 * binds a ConfigActivity and an EstimateRemindEnabler, and the EstimateRemindEnabler serves as
 * that fallback.
 */
package app.dialog;

import android.app.Activity;

import kotlin.jvm.internal.Lambda;
import app.manager.StoragePermissions;
import permission.PermissionUtils;
import me.selvinix.solitude.feature.setting.ConfigActivity;
import me.selvinix.solitude.feature.setting.ConfigActivity.EstimateRemindEnabler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CalendarPermissionCallback extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
        // Unboxing the argument throws if it is null or not a Boolean.
        if ((Boolean) o) {
            String[] calendars = StoragePermissions.CALENDAR_PERMISSIONS;
            PermissionUtils.requestPermissions(this.activity, "请开启【读写日历中的日程信息】，否则无法使用该功能", 10005, calendars);
        } else {
            this.fallback.invoke();
        }
        return Unit.INSTANCE;
    }

    public CalendarPermissionCallback(ConfigActivity configActivity, EstimateRemindEnabler estimateRemindEnabler) {
        super(1);
        this.activity = configActivity;
        this.fallback = estimateRemindEnabler;
    }

    public final Activity activity;
    public final Function0<Unit> fallback;
}
