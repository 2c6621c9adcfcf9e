/*
 * Confirm action for the avatar permission dialog: when invoked, it runs
 * AvatarClickHandler.changeAvatar for the held activity.
 */
package me.selvinix.solitude.feature.user.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvatarPickAction implements Function0 {
    public final AccountActivity activity;

    @Override
    public final Object invoke() {
        AvatarClickHandler.changeAvatar(this.activity);
        return Unit.INSTANCE;
    }

    public AvatarPickAction(AccountActivity activity) {
        this.activity = activity;
    }
}
