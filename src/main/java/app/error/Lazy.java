/*
 * Computes a value once from a stored initializer and caches it. getValue reads the volatile field
 * without a lock, then rechecks it under the lock before calling the initializer, which is dropped
 * after success.
 */
package app.error;

import java.io.Serializable;

import functions.Function0;
import runtime.Intrinsics;
import kotlin.UNINITIALIZED_VALUE;

public final class Lazy<T> implements Serializable {
    public Function0<? extends T> initializer;
    public volatile Object _value = UNINITIALIZED_VALUE.INSTANCE;
    public final Object lock;

    public Lazy(Function0<? extends T> initializer) {
        super();
        this.initializer = initializer;
        this.lock = this;
    }


    @Override
    public String toString() {
        String s;
        // Prints the value only if it is already computed, so printing never triggers
        // initialization.
        if (_value != UNINITIALIZED_VALUE.INSTANCE) {
            s = String.valueOf(getValue());
        } else {
            s = "Lazy value not initialized yet.";
        }
        return s;
    }

    public T getValue() {
        Object _v1 = _value;
        if (_v1 != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) _v1;
        }
        Object _v2;
        synchronized (lock) {
            _v2 = _value;
            // If invoke throws, the sentinel stays and the initializer is kept, so a later call
            // tries again.
            if (_v2 == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> initializer2 = initializer;
                Intrinsics.checkNotNull(initializer2);
                _v2 = initializer2.invoke();
                _value = _v2;
                initializer = null;
            }
        }
        return (T) _v2;
    }
}
