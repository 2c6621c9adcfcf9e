/*
 * On each click, builds and shows a new filter-type dialog. A TimeTypeChangeListener is made from
 * the event filter and the three views, wrapped in a RangeOptionsBinder for the dialog_filter_type
 * layout, and shown in a DialogBuilder set up with SlideAnimDefaultConfig.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;
import me.selvinix.solitude.R;
import app.model.EventFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogFilterTypeClick extends Lambda implements Function1 {
    public final Activity activity;
    public final EventFilter noteRef;
    public final View anchorView;
    public final View dialogView;
    public final TextView typeView;
    public DialogFilterTypeClick(Activity activity, EventFilter eventFilter, View anchorView, View dialogView, TextView typeView) {
        super(1);
        this.activity = activity;
        this.noteRef = eventFilter;
        this.anchorView = anchorView;
        this.dialogView = dialogView;
        this.typeView = typeView;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        // The listener gets the same filter and view objects this handler captured, not copies of
        // them.
        TimeTypeChangeListener typeChangeListener = new TimeTypeChangeListener(this.noteRef, this.anchorView, this.dialogView, this.typeView);
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        // Config is applied before the content is bound and before show is called.
        dialogBuilder.config(SlideAnimDefaultConfig.INSTANCE);
        dialogBuilder.covert(R.layout.dialog_filter_type, new RangeOptionsBinder(typeChangeListener));
        dialogBuilder.show();
        return Unit.INSTANCE;
    }
}
