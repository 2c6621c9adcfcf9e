/*
 * Confirmation action that deletes the task currently held in a shared reference through
 * ActionChainDBHelper and then closes its dialog.
 */
package app.dialog;

import kotlin.Unit;
import app.dialog2.DialogBuilder;
import kotlin.jvm.functions.Function0;
import me.selvinix.solitude.data.db.ActionChainDBHelper;
import app.model.TaskBean;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DeleteRecordAction extends Lambda implements Function0 {
    /**
     * Read when the action runs, not at construction, so the task set into the reference most
     * recently is the one deleted.
     */
    public final ObjectRef<TaskBean> taskHolder;
    public final DialogBuilder configHolder;

    @Override
    public final Object invoke() {
        ActionChainDBHelper.INSTANCE.delete(this.taskHolder.element);
        // Dismissal comes after the delete, so if delete throws, the dialog stays open.
        DialogBuilder.dismiss(this.configHolder);
        return Unit.INSTANCE;
    }

    public DeleteRecordAction(ObjectRef<TaskBean> taskHolder, DialogBuilder configHolder) {
        super(0);
        this.taskHolder = taskHolder;
        this.configHolder = configHolder;
    }
}
