/*
 * Focus listener for an autocomplete field: on gaining focus it reruns filtering on the current
 * text so suggestions reappear, and on losing focus it reads the text of the view that lost focus.
 */
package app.widget;

import android.view.View;

import me.selvinix.solitude.widget.TextAutoCompleteTextView;

public final class AutoCompleteFocusListener implements View.OnFocusChangeListener {
    public final TextAutoCompleteTextView autoCompleteView;

    public AutoCompleteFocusListener(TextAutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String txt = autoCompleteView.getText().toString();
            // Empty text skips filtering.
            if (!"".equals(txt)) {
                autoCompleteView.performFiltering(txt, 0);
            }
            return;
        }
        // The cast assumes the listener is attached to a TextAutoCompleteTextView.
        String txt2 = ((TextAutoCompleteTextView) v).getText().toString();
        if (txt2 != null) {
            txt2.matches("^[a-zA-Z0-9_]+@[a-zA-Z0-9]+\\.[a-zA-Z0-9]+$");
        }
    }
}
