package me.selvinix.solitude.feature.user.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.AppUtils;

/**
 * Final deletion step. It launches DeleteAccountTask with the account screen as its host.
 */
public final class ConfirmDeleteAction implements Function0 {
    public final AccountActivity activity;

    @Override
    public final Object invoke() {
        AccountActivity host = this.activity;
        AppUtils.launch(host, null, new DeleteAccountTask(host, null), 3);
        return Unit.INSTANCE;
    }

    public ConfirmDeleteAction(AccountActivity activity) {
        this.activity = activity;
    }
}
