/*
 * Lets a ByteBuffer be read again from its start. The factory wraps any ByteBuffer given as data,
 * and each rewindAndGet call moves that same buffer's position back to zero and returns it.
 */
package app.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.rewind.Rewinder;

public final class ByteBufferRewinder implements Rewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final Object rewindAndGet() {
        // Only the position is reset; the limit and contents are kept. The cast to Buffer binds
        // the call to Buffer.position(int), which every runtime has, rather than the covariant
        // ByteBuffer override added in Java 9.
        ByteBuffer byteBuffer = this.buffer;
        ((Buffer) byteBuffer).position(0);
        return byteBuffer;
    }

    @Override
    public final void cleanup() {
    }

    public static final class Factory implements app.rewind.Rewinder.Factory {
        @Override
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public final Rewinder build(Object data) {
            // The data is assumed to be a ByteBuffer, matching getDataClass; any other type throws
            // ClassCastException.
            ByteBuffer byteBuffer = (ByteBuffer) data;
            return new ByteBufferRewinder(byteBuffer);
        }
    }
}
