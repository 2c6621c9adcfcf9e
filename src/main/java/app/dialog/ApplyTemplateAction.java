package app.dialog;

import app.error.Unit;
import functions.Function1;
import internal.Intrinsics;
import internal.Lambda;
import app.model.Event;
import app.model.TaskBean;
import util.AppUtils;

/**
 * Copies a task template's action, type and estimate onto an event.
 */
public final class ApplyTemplateAction extends Lambda implements Function1<Event, Unit> {
    public ApplyTemplateAction(TaskBean template) {
        super(1);
        this.template = template;
    }

    public final TaskBean template;

    @Override
    public Unit invoke(Event it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setActionId(template.getLocalId());
        it.setTypeId(template.getTypeId());
        // Tags are loaded for the type id just set on the event, so this must come after
        // setTypeId.
        it.setTags(AppUtils.loadTags(it.getTypeId()));
        it.setEstimateTime(template.getEstimateTime());
        return Unit.INSTANCE;
    }
}
