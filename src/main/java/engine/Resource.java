package engine;

/**
 * A loaded resource held by the memory cache.
 */
public interface Resource {

    /** Size in bytes. */
    int getSize();

    /** Frees what the resource holds; it is not used afterwards. */
    void recycle();
}
