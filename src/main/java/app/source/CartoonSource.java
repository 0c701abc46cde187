/*
 * A stateless shared instance of a list with no elements; AbstractList supplies the rest, so
 * iteration ends at once and every mutator throws UnsupportedOperationException.
 */
package app.source;

import java.util.AbstractList;

/**
 * The empty read-only list a failed feed load shows.
 */
public final class CartoonSource extends AbstractList<Object> {
    public static final CartoonSource INSTANCE = new CartoonSource();

    private CartoonSource() {
    }

    @Override
    public final Object get(int index) {
        // Every index fails, since size is always 0; the message names the index asked for.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public final int size() {
        return 0;
    }
}
