/*
 * Runs whatever Function0 the shared ObjectRef holds at the moment it is invoked, so the target
 * can be assigned or replaced after this action is built.
 */
package app.dialog;

/**
 * 调用nestedAction
 */
public final class InvokeNestedAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    
    public final kotlin.jvm.internal.Ref.ObjectRef<kotlin.jvm.functions.Function0<kotlin.Unit>> nestedAction;
    
    public InvokeNestedAction(kotlin.jvm.internal.Ref.ObjectRef<kotlin.jvm.functions.Function0<kotlin.Unit>> nestedAction) {
        super(0);
        this.nestedAction = nestedAction;
    }
    
    @Override
    public final kotlin.Unit invoke() {
        // element is read at call time; if it is still null here, invoke throws a
        // NullPointerException.
        nestedAction.element.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
