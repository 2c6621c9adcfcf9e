/*
 * Handles a tap on the avatar row. It checks READ_EXTERNAL_STORAGE and either calls changeAvatar
 * at once or first shows an explanation dialog, whose confirm action, AvatarPickAction, calls
 * changeAvatar. changeAvatar opens the album picker directly when no avatar path is stored.
 * Otherwise it offers a choice between restoring the default and picking a new image.
 */
package me.selvinix.solitude.feature.user.account;

import android.view.View;

import app.event4.BusEvent;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import permission.PermissionUtils;

import common.AppUtils;

public final class AvatarClickHandler implements Function1 {
    public final AccountActivity activity;

    @Override
    public final Object invoke(Object view) {
        this.invoke((View)view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        String[] permissionNames = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        ArrayList permissions = kotlin.collections.CollectionsKt.arrayListOf(permissionNames);
        AccountActivity host = this.activity;
        if(PermissionUtils.hasPermissions(host, permissions)) {
            changeAvatar(host);
        } else {
            String title = "权限说明";
            String message = "更改头像需要获取\"访问设备媒体\"权限，是否同意？";
            String confirmText = "同意";
            AccountActivity dialogHost = this.activity;
            String noText = null;
            AvatarPickAction pickAction = new AvatarPickAction(dialogHost);
            // Only the confirm label is given. AvatarPickAction runs when the user agrees.
            AppUtils.showConfirmDialog(dialogHost, 0, title, message, confirmText, noText, null, pickAction, 226);
        }

    }

    public AvatarClickHandler(AccountActivity activity) {
        this.activity = activity;
    }



    public static final void changeAvatar(final AccountActivity activity) {
        String avatarPath = (String)AppUtils.get("", AppUtils.userKey("avatar_local_path"));
        // With no stored path there is nothing to restore, so the list dialog is skipped.
        if(avatarPath.length() == 0) {
            activity.selectAvatarFromAlbum();
        } else {
            Function1 onChoice = new Function1() {
                @Override
                public Object invoke(Object choice) {
                    this.invoke(((Number)choice).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(int it) {
                    // Indexes follow the list below. 0 clears the stored path and posts the avatar
                    // event, 1 opens the picker, and any other index changes nothing.
                    switch (it) {
                        case 0:
                            AppUtils.put("", AppUtils.userKey("avatar_local_path"));
                            BusEvent avatarEvent = new BusEvent(5, 0, null, 6, null);
                            EventBus.getDefault().post(avatarEvent);
                            break;
                        case 1:
                            activity.selectAvatarFromAlbum();
                            break;
                        default:
                            break;
                    }
                    // Runs for every choice. After choice 1 it redraws the old avatar at once, and
                    // the picker callback redraws again once an image is picked.
                    activity.loadAvatar();
                }

            };
            AppUtils.showListDialog(activity, new String[]{"恢复默认头像", "从相册选择新的头像"}, onChoice);
        }
    }
}
