/*
 * Holds one shared, thread-safe, raw-typed map; nothing here adds entries.
 */
package signature;

import java.util.concurrent.ConcurrentHashMap;

public final class SignatureCache {
    public static final ConcurrentHashMap signatureCache = new ConcurrentHashMap<>();
}
