/*
 * A resetter that empties a pooled List before it returns to the pool; the object must be a List.
 */
package app.pool;

import java.util.List;

// 这个类的意思就是清空list
public final class ListClearer implements FactoryPools.Resetter {
    @Override
    public final void reset(Object object) {
        ((List) object).clear();
    }
}
