/*
 * Forwards ResultCallback outcomes to a completer: results pass through the identity mapper to
 * completer.a, and failures go to completer.b.
 */
package app.util2;

public final class CompleterCallback implements ResultCallback<Object> {

    public final a0.c.a_2 completer;
    public final l.a_2 mapper;

    public CompleterCallback(a0.c.a_2 completer) {
        l.a_2 identity = FutureUtils.IDENTITY_FUNCTION;
        this.completer = completer;
        mapper = identity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        completer.b(throwable);
    }

    @Override
    public void onSuccess(Object result) {
        a0.c.a_2<Object> c = this.completer;
        // An exception thrown by the mapper or by completer.a goes to completer.b instead of
        // escaping the callback.
        try {
            c.a(this.mapper.apply(result));
        } catch (Throwable t) {
            this.completer.b(t);
        }
    }
}
