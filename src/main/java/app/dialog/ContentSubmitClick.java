/*
 * Submit handler for a text-input dialog. It reads the input field's text. Only when
 * TextValidator.checkRequired accepts that text under the label "内容" does it pass the text to the
 * submit callback and then dismiss the dialog.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.dialog2.DialogBuilder;
import validator.TextValidator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentSubmitClick extends Lambda implements Function1 {
    public final AppCompatAutoCompleteTextView inputView;
    public final Function1<String, Unit> onSubmit;
    public final DialogBuilder dialog;
    public ContentSubmitClick(AppCompatAutoCompleteTextView inputView, Function1<? super String, Unit> onSubmit, DialogBuilder dialog) {
        super(1);
        this.inputView = inputView;
        this.onSubmit = (Function1<String, Unit>) onSubmit;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object view) {
        Intrinsics.checkNotNullParameter((View) view, "it");
        String content = this.inputView.getText().toString();
        // If validation fails, the dialog stays open and the callback is not called.
        if (TextValidator.checkRequired(content, "内容")) {
            this.onSubmit.invoke(content);
            // Dismissal comes after the callback, so the callback runs while the dialog is still
            // showing.
            DialogBuilder.dismiss(this.dialog);
        }
        return Unit.INSTANCE;
    }
}
