/*
 * Shared key with a single instance that adds no bytes to a digest, so it never changes a computed
 * cache key.
 */
package signature;

import java.security.MessageDigest;

import cache.CacheKey;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature instance = new EmptySignature();

    @Override // cache.CacheKey
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
