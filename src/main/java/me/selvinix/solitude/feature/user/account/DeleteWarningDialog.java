/*
 * Second deletion step: shows a confirm dialog warning that the server will permanently delete all
 * account data and that this cannot be undone. Only its confirm button reaches
 * ConfirmDeleteAction, which starts the deletion task.
 */
package me.selvinix.solitude.feature.user.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import common.AppUtils;

public final class DeleteWarningDialog implements Function0 {
    public final AccountActivity activity;

    @Override
    public final Object invoke() {
        String title = "警告！！！";
        String message = "一旦点击\"确定注销\"，服务器将会永久删除您的账户的任何信息且无法撤销";
        String confirmText = "确定注销";
        AccountActivity host = this.activity;
        String noText = null;
        ConfirmDeleteAction confirmAction = new ConfirmDeleteAction(host);
        AppUtils.showConfirmDialog(host, 0, title, message, confirmText, noText, null, confirmAction, 226);
        return Unit.INSTANCE;
    }

    public DeleteWarningDialog(AccountActivity activity) {
        this.activity = activity;
    }



}
