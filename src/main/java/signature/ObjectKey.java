/*
 * Wraps any non-null object as a cache key: the digest receives its toString text encoded in the
 * cache key charset, while equality and hashing delegate to the wrapped object itself.
 */
package signature;

import java.security.MessageDigest;

import cache.CacheKey;

import com.bumptech.glide.util.Preconditions;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        // Rejects null at construction, so later calls can dereference the object without checks.
        Preconditions.checkNotNull(object);
        this.object = object;
    }

    @Override // cache.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
