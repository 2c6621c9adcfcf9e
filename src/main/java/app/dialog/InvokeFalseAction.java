/*
 * No-argument adapter that calls the stored Boolean callback with false, so a Function1 of Boolean
 * can be used where a Function0 is expected.
 */
package app.dialog;

/**
 * 调用false回调
 */
public final class InvokeFalseAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    
    public final kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback;
    
    public InvokeFalseAction(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback) {
        super(0);
        this.callback = (kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>) callback;
    }
    
    @Override
    public final kotlin.Unit invoke() {
        // Every invoke passes Boolean.FALSE; this class never sends true.
        callback.invoke(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
