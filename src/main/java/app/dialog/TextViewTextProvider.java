/*
 * Supplies the text of a TextView as a String, read fresh on each call, so later edits to the view
 * show up in what it returns.
 */
package app.dialog;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TextViewTextProvider extends Lambda implements Function0 {
    public final TextView textView;

    public TextViewTextProvider(TextView textView) {
        super(0);
        this.textView = textView;
    }

    @Override
    public final Object invoke() {
        return textView.getText().toString();
    }
}
