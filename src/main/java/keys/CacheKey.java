package keys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;

import app.cache.HashingDigest;
import util.Util;

/**
 * A cache key. Its safe name, the SHA-256 hex of the key, can name a file whatever the key holds.
 */
public final class CacheKey {
    /** Digests are costly to make, so up to 10 are kept for the next keys. */
    public static final ArrayDeque DIGESTS = new ArrayDeque();

    public final String key;

    public CacheKey(String key) {
        this.key = key;
    }

    public String getSafeName() {
        HashingDigest digest;
        synchronized (DIGESTS) {
            // poll gives null when the pool is empty, and a new digest is made below.
            digest = (HashingDigest) DIGESTS.poll();
        }
        if (digest == null) {
            try {
                digest = new HashingDigest(MessageDigest.getInstance("SHA-256"));
            } catch (NoSuchAlgorithmException e) {
                // Every Java platform must provide SHA-256, so this is not expected to happen.
                throw new RuntimeException(e);
            }
        }
        try {
            digest.messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
            // digest() also resets the digest, so a pooled one starts clean for the next key. Its
            // 32 bytes give a 64-character name.
            return Util.toHex(digest.messageDigest.digest());
        } finally {
            synchronized (DIGESTS) {
                // The pool never holds more than 10. A digest beyond that is left for the garbage
                // collector.
                if (DIGESTS.size() < 10) {
                    DIGESTS.offer(digest);
                }
            }
        }
    }

    /**
     * Equality and hash follow the key string alone.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && key.equals(((CacheKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
