/*
 * Keeps a counter label in step with an input field: after each edit it writes the field's current
 * length against a fixed 5000, as in "12/5000".
 */
package app.dialog;

/**
 * 字符计数文本监听器
 * 用于实时更新字符计数显示
 */
public final class CharCountWatcher implements android.text.TextWatcher {
    
    public final android.widget.TextView counterView;
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView inputView;
    
    public CharCountWatcher(android.widget.TextView counterView, androidx.appcompat.widget.AppCompatAutoCompleteTextView inputView) {
        this.counterView = counterView;
        this.inputView = inputView;
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Not used
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Not used
    }
    
    @Override
    public final void afterTextChanged(android.text.Editable s) {
        // The length is read from inputView, not from the Editable argument. It counts UTF-16
        // chars, so a surrogate-pair emoji adds 2, and nothing here limits input beyond 5000.
        String count = inputView.getText().toString().length() + "/" + 5000;
        counterView.setText(count);
    }
}
