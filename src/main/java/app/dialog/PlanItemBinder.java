/*
 * Callback for a chosen event type item. It stores the item's local id as the type id of the task
 * in planHolder, then shows the item's title on colorLabel and tints the label's background with
 * the item's ARGB color.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import util.ColorUtils;
import kotlin.Unit;
import app.model.EventTypeItem;
import app.model.TaskBean;
import kotlin.jvm.functions.Function1;

public final class PlanItemBinder extends Lambda implements Function1 {
    public final ObjectRef<TaskBean> planHolder;
    public final TextView colorLabel;

    public PlanItemBinder(ObjectRef<TaskBean> objectRef, TextView textView) {
        super(1);
        this.planHolder = objectRef;
        this.colorLabel = textView;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        EventTypeItem eventTypeItem = (EventTypeItem) obj;
        Intrinsics.checkNotNullParameter(eventTypeItem, "it");
        this.planHolder.element.setTypeId(eventTypeItem.getLocalId());
        TextView textView = this.colorLabel;
        // The label needs a background drawable, and the tint is applied to that drawable in
        // place.
        textView.getBackground().setTint(ColorUtils.parseColor(eventTypeItem.getColorArgb()));
        textView.setText(eventTypeItem.getTitle());
        return Unit.INSTANCE;
    }
}
