/*
 * Zero-argument lambda, shared as INSTANCE, that returns the same fixed Chinese text on every
 * invoke, typed as Object.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveSuccessMessage extends Lambda implements Function0
{
    public static final SaveSuccessMessage INSTANCE;
    
    public SaveSuccessMessage() {
        super(0);
    }
    
    @Override
    public final Object invoke() {
        return "保存成功";
    }
    
    static {
        INSTANCE = new SaveSuccessMessage();
    }
}
