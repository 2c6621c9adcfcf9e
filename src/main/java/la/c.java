package la;

import app.error.i_2;

// Receives the values emitted by a stream.
public interface c<T> {
    /**
     * Called once per value; may suspend before the next value.
     */
    Object a(T value, s9.d_2<? super i_2> continuation);
}
