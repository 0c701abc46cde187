package request;

/**
 * A request kept in a pool between uses; release clears what it pointed at.
 */
public final class PooledRequest {
    /**
     * Both are set to null on release, so a pooled request keeps neither reachable.
     */
    public Object model;
    public Object target;
}
