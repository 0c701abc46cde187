package strings;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size to presize a copy with: exact for a Collection, else a guess of 10. */
    public static int collectionSize(Iterable iterable) {
        // Example: a three-element list gives 3, and a bare Iterable gives 10 however long it is.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
