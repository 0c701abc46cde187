package app.util;

/**
 * Inset sizes in pixels on the four sides.
 */
public final class Insets {
    /**
     * Shared zero insets, for types with no value.
     */
    public static final Insets NONE = new Insets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Any int is kept as given, negatives included.
     */
    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** Larger side of the two on each side: bars that overlap share one system-window inset. */
    public static Insets max(Insets a, Insets b) {
        // e.g. (0, 60, 0, 0) and (0, 0, 0, 120) give (0, 60, 0, 120).
        return new Insets(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public final String toString() {
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }
}
