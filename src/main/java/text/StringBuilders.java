package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * Returns the builder so callers can keep appending. Example: ("a", 2, "b") gives "a2b".
     */
    public static StringBuilder builderOf(String a, int n, String b) {
        return new StringBuilder().append(a).append(n).append(b);
    }
}
