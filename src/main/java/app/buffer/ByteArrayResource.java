/*
 * Wraps a non-null byte array as a Resource. The reported size is the array length, and get hands
 * back the stored array itself rather than a copy.
 */
package app.buffer;

import app.priority.Resource;
import com.bumptech.glide.util.Preconditions;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        this.bytes = bytes;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.bytes;
    }

    /**
     * Nothing is pooled here, so recycling leaves the array as it is.
     */
    @Override
    public final void recycle() {
    }
}
