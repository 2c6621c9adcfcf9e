/*
 * Base continuation that stores a coroutine context and lazily wraps itself through the context's
 * ContinuationInterceptor. intercepted() resolves and caches the wrapper on first call;
 * releaseIntercepted() hands a distinct wrapper back to the same interceptor and then replaces the
 * cache with CompletedContinuation.INSTANCE, so a later intercepted() returns that marker instead
 * of intercepting again.
 */
package u9;

import aa.Intrinsics;
import s9.Continuation;
import s9.ContinuationInterceptor;
import s9.CoroutineContext;

public abstract class c
        extends BaseContinuationImpl {
    private final CoroutineContext _context;
    private transient Continuation<Object> intercepted;

    public c(Continuation<Object> completion) {
        // The one-argument form takes the completion's context, or null when there is no
        // completion, and getContext then passes that null to Intrinsics.checkNotNull.
        this(completion,
                completion != null ? completion.getContext() : null);
    }

    public c(Continuation<Object> completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this._context;
        Intrinsics.checkNotNull(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> intercepted = this.intercepted;
        if (intercepted == null) {
            CoroutineContext context = this.getContext();

            ContinuationInterceptor interceptor = context.get(ContinuationInterceptor.Key.a);
            Continuation<Object> continuation = interceptor != null ? interceptor.interceptContinuation(this) : null;
            // Without an interceptor, or when it returns null, the continuation is its own
            // intercepted form, and releaseIntercepted then skips the release step.
            intercepted = continuation != null ? continuation : this;
            this.intercepted = intercepted;
        }

        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> intercepted = this.intercepted;
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.getContext();
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.a;
            CoroutineContext.Element element = context.get(key);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            interceptor.releaseInterceptedContinuation(intercepted);
        }

        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
