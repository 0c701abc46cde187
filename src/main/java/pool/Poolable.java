package pool;

/**
 * An object kept in a pool between uses; its verifier knows whether it is in use.
 */
public interface Poolable {
    /**
     * Returns the verifier that tracks whether this object is in use.
     */
    StateVerifier getVerifier();
}
