package me.selvinix.solitude.feature.action;

import aa.LambdaBase;

import me.selvinix.solitude.data.db.ActionFolderDBHelper;

import app.error.Unit;

import z9.Function0;

/**
 * 删除行为链
 */
public final class ActionFolderEditActivity$DeleteAction extends LambdaBase implements Function0 {
    public ActionFolderEditActivity$DeleteAction(ActionFolderEditActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Deletes the folder being edited and closes the screen. For a new chain, this is the
        // unsaved clone-free instance built in setup.
        ActionFolderDBHelper.INSTANCE.delete(activity.getActionFolder());
        activity.finish();
        return Unit.INSTANCE;
    }

    public final ActionFolderEditActivity activity;
}
