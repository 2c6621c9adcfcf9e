/*
 * First step of account deletion: builds and shows a second-confirmation dialog from
 * dialog_second_confirm, with a confirm label and a cancel label. Its confirm action is a
 * DeleteWarningDialog, so agreeing here only opens the final warning. Deletion itself waits for
 * ConfirmDeleteAction.
 */
package me.selvinix.solitude.feature.user.account;

import app.dialog.AccountCancelDialog;
import app.dialog.AccountDialogConfigurator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import me.selvinix.solitude.R;

import app.dialog2.DialogBuilder;

public final class DeleteAccountDialog implements Function0 {
    public final AccountActivity activity;

    @Override
    public final Object invoke() {
        AccountActivity host = this.activity;
        DeleteWarningDialog warningDialog = new DeleteWarningDialog(host);
        DialogBuilder builder = new DialogBuilder(host);
        builder.config(new AccountDialogConfigurator(17, host));
        builder.covert(R.layout.dialog_second_confirm, new AccountCancelDialog(false, "我确定注销", "取消", warningDialog, null));
        builder.show();
        return Unit.INSTANCE;
    }

    public DeleteAccountDialog(AccountActivity activity) {
        this.activity = activity;
    }
}
