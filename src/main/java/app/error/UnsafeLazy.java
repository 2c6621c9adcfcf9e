/*
 * Holds an initializer and a value slot that starts at a shared sentinel, with no locking around
 * either field.
 */
package app.error;

import java.io.Serializable;

import functions.Function0;
import provider.Supplier;
import runtime.Intrinsics;
import kotlin.UNINITIALIZED_VALUE;

public final class UnsafeLazy<T> implements Serializable {
    public Function0<? extends T> initializer;
    public Object value = UNINITIALIZED_VALUE.INSTANCE;

    /**
     * The given supplier is stored as the initializer through an unchecked cast.
     */
    public UnsafeLazy(Supplier initializer) {
        super();
        this.initializer = (Function0<? extends T>) initializer;
    }

    @Override
    public String toString() {
        String s = null;
        // Until the slot leaves the sentinel, a fixed message is returned instead of the value.
        if (value != UNINITIALIZED_VALUE.INSTANCE) {
            if (value == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> initializer2 = initializer;
                Intrinsics.checkNotNull(initializer2);
                value = initializer2.invoke();
                initializer = null;
            }
            s = String.valueOf(value);
        } else {
            s = "Lazy value not initialized yet.";
        }
        return s;
    }
}
