package app.widget;

import android.view.View;

import me.selvinix.solitude.widget.EmailAutoCompleteTextView;

/**
 * Offers the mail suggestions again when the field gets the focus back with text in it.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final EmailAutoCompleteTextView view;

    public FocusChangeListener(EmailAutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String text = view.getText().toString();
        // Filtering runs only when focus returns with text; losing focus or an empty field leaves
        // the suggestions as they are.
        if (hasFocus && !text.isEmpty()) {
            view.performFiltering(text, 0);
        }
    }
}
