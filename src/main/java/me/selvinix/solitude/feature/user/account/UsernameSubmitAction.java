/*
 * Receives the text confirmed in the username input dialog, casts it to String and launches
 * UpdateUsernameTask with it in the activity's coroutine scope, returning at once. A value that is
 * not a String makes the cast throw ClassCastException.
 */
package me.selvinix.solitude.feature.user.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class UsernameSubmitAction implements Function1 {
    public final AccountActivity activity;

    @Override
    public final Object invoke(Object value) {
        String username = (String)value;
        UpdateUsernameTask task = new UpdateUsernameTask(this.activity, username, null);
        BuildersKt.launch(this.activity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }

    public UsernameSubmitAction(AccountActivity activity) {
        this.activity = activity;
    }
}
