package app.dialog;

import android.widget.TextView;

/**
 * Supplies the text view's current text on each call, not a snapshot taken at construction.
 */
public final class TextViewTextSupplier extends aa.LambdaBase 
        implements z9.Function0 {

    public final TextView tv;
    
    public TextViewTextSupplier(TextView tView) {
        super(0);
        this.tv = tView;
    }
    
    @Override // z9.Function0
    public final Object invoke() {
        return this.tv.getText().toString();
    }
}
