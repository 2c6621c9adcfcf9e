/*
 * Wraps a pool so that acquiring an instance never yields null. FactoryPool.b takes an instance
 * from the inner pool or builds one with the factory, and FactoryPool.a resets an instance and
 * hands it back. For instances implementing Poolable, the isReleased flag of their state verifier
 * is cleared on acquire and set on release. create builds a pool of the given size whose resetter
 * leaves objects unchanged.
 */
package app.pool;

import android.util.Log;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Poolable {
        StateVerifier.DefaultStateVerifier getState();
    }

    public interface Factory<T> {
        T newInstance();
    }

    public static final class FactoryPool<T> implements t0.c<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final t0.c<T> pool;

        public FactoryPool(t0.d_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Acquires an instance from the pool, creating one when the pool is empty.
        @Override
        public final T b() {
            T result = pool.b();
            if (result == null) {
                result = factory.newInstance();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    result.getClass().toString();
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getState().isReleased = false;
            }
            return result;
        }

        // Resets the instance and returns it to the pool.
        @Override
        public final boolean a(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getState().isReleased = true;
            }
            // Reset runs before the instance goes back, so an instance that b later takes from the
            // pool arrives already reset.
            resetter.reset(instance);
            return pool.a(instance);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> FactoryPool<T> create(int size, Factory<T> factory) {
        // The cast works for any T because NO_OP_RESETTER ignores its argument.
        return new FactoryPool<T>(new t0.d_2<T>(size), factory, (Resetter<T>) NO_OP_RESETTER);
    }
}
