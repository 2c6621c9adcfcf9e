/*
 * Text watcher that, after each edit, shows a marker image and rewrites a counter view as the
 * current length over a configured maximum. Only afterTextChanged does any work; the before and
 * during hooks are empty.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import me.selvinix.solitude.R;

public final class CounterTextWatcher implements TextWatcher {

    public final ImageView imageView;

    public final TextView counterView;

    public CounterTextWatcher(ImageView imageView, TextView counterView) {
        super();
        this.imageView = imageView;
        this.counterView = counterView;
    }

    @Override // android.text.TextWatcher 
    public final void afterTextChanged(Editable editable) {
        // Any edit marks the text as changed until it is saved.
        ui.ViewUtils.setVisible(this.imageView);

        StringBuilder builder = new StringBuilder();
        String text = 
                editable != null ? editable.toString() : null;

        // The count is the text length in UTF-16 chars, or the literal "0" when the Editable is
        // null. For "hello" the counter reads "5/" followed by the max_length_summary_content
        // integer. The maximum is only shown here, not enforced.
        builder.append(text != null ? text.length() : "0").append('/').append(util.ColorUtils.getInteger(R.integer.max_length_summary_content));
        String counterText = builder.toString();
        this.counterView.setText(counterText);
    }

    @Override // android.text.TextWatcher 
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher 
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
