package la;

import app.error.i_2;

// A cold stream of values that are emitted into a collector.
public interface b_2<T> {
    /**
     * Returns when the stream completes or the coroutine suspends.
     */
    Object a(c<? super T> collector, s9.d_2<? super i_2> continuation);
}
