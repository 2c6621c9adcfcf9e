/*
 * Copies a task template's local id, type id and estimated time onto an Event, and replaces the
 * event's tags with AppUtils defaults for that type.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.Event;
import app.model.TaskBean;
import common.AppUtils;

public final class ApplyTemplateAction extends Lambda<Unit> implements Function1<Event, Unit> {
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
        // This runs after setTypeId, so the defaults are looked up for the template's type and not
        // the event's previous one.
        it.setTags(AppUtils.getDefaultTags(it.getTypeId()));
        it.setEstimateTime(template.getEstimateTime());
        return Unit.INSTANCE;
    }
}
