/*
 * Wraps a MessageDigest so it can be pooled. getVerifier hands out the StateVerifier that is
 * created once for each instance.
 */
package app.cache;

import java.security.MessageDigest;

import pool.Poolable;
import pool.StateVerifier;

/**
 * Poolable holder of a {@link MessageDigest}.
 */
public final class HashingDigest implements Poolable {
    public final StateVerifier buffer = new StateVerifier();
    public final MessageDigest messageDigest;

    @Override
    public final StateVerifier getVerifier() {
        return this.buffer;
    }

    public HashingDigest(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }
}
