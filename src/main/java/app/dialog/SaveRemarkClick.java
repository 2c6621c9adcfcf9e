/*
 * Saves the remark input of a dialog into an Event. On click it copies the field's current text
 * into the event's remark and schedules a SaveItemAction with postDelayed(200). It then runs the
 * dialog's onDismiss hook if one is set and dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.dialog2.DialogBuilder;
import app.model.Event;
import util.ColorUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SaveRemarkClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final DialogBuilder $dialog;
    public final AppCompatAutoCompleteTextView $input;
    public final Event $item;

    public SaveRemarkClick(DialogBuilder dialogBuilder, AppCompatAutoCompleteTextView appCompatAutoCompleteTextView, Event event) {
        super(1);
        this.$dialog = dialogBuilder;
        this.$input = appCompatAutoCompleteTextView;
        this.$item = event;
    }

    @Override
    public final Unit invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The text is read at click time, so edits made up to the click are included; an empty
        // field stores an empty remark.
        String obj = this.$input.getText().toString();
        Event event = this.$item;
        event.setRemark(obj);
        // The event changes in memory at once, while the save itself is deferred through
        // postDelayed and not performed inside this click.
        ColorUtils.postDelayed(200L, new SaveItemAction(event));
        Function0<Unit> function0 = this.$dialog.onDismiss;
        if (function0 != null) {
            function0.invoke();
        }
        DialogBuilder.dismiss(this.$dialog);
        return Unit.INSTANCE;
    }
}
