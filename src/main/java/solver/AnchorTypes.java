package solver;

public abstract class AnchorTypes {

    /**
     * The 0-based kind the anchor switches use for a 1-based type: 0 none, 1 left, 2 top, 3
     * right, 4 bottom, 5 baseline, 6 center, 7 center x, 8 center y. Any other type gives a kind
     * no switch has, which they reject.
     */
    public static int resolve(int type) {
        // Example: type 2 (left) gives kind 1, and type 0 gives -1.
        return type - 1;
    }
}
