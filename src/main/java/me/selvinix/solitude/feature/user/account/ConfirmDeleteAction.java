/*
 * Confirm action of the final deletion warning. Invoking it launches DeleteAccountTask in the
 * activity's own coroutine scope, with an empty context and default start, and returns at once
 * while the task runs asynchronously.
 */
package me.selvinix.solitude.feature.user.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ConfirmDeleteAction implements Function0 {
    public final AccountActivity activity;

    @Override
    public final Object invoke() {
        AccountActivity host = this.activity;
        BuildersKt.launch(host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAccountTask(host, null));
        return Unit.INSTANCE;
    }

    public ConfirmDeleteAction(AccountActivity activity) {
        this.activity = activity;
    }
}
