package app.util;

/**
 * Items with a count of leading ones to skip; MultiIterator kind 3 skips them lazily.
 */
public final class IterableWithPosition {
    public final Iterable items;
    /**
     * The number of leading items to skip; 0 skips none.
     */
    public final int position;

    public IterableWithPosition(Iterable items, int position) {
        this.items = items;
        this.position = position;
    }
}
