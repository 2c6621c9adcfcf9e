/*
 * Zero-argument supplier that returns the text now shown in its TextView as a String, reading it
 * fresh on each call.
 */
package app.dialog;

import android.widget.TextView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextViewTextSupplier extends Lambda 
        implements Function0 {

    public final TextView tv;
    
    public TextViewTextSupplier(TextView tView) {
        super(0);
        this.tv = tView;
    }
    
    @Override // Function0
    public final Object invoke() {
        return this.tv.getText().toString();
    }
}
