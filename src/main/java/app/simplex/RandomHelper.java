package app.simplex;

import java.util.Random;

/**
 * The one random source of the app.
 */
public final class RandomHelper {
    public static final RandomHelper INSTANCE = new RandomHelper();
    private final Random random = new Random();

    private RandomHelper() {
    }

    /**
     * Returns 0 to bound - 1; as with Random, bound must be positive.
     */
    public final int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
