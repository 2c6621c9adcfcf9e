package me.selvinix.solitude.feature.action;

import aa.LambdaBase;

import z9.Function0;

/**
 * Supplies the prompt shown when the title is left empty.
 */
public final class ActionFolderEditActivity$EmptyTitleMessage extends LambdaBase implements Function0 {
    public static final ActionFolderEditActivity$EmptyTitleMessage INSTANCE = new ActionFolderEditActivity$EmptyTitleMessage();

    public ActionFolderEditActivity$EmptyTitleMessage() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return "请输入标题";
    }
}
