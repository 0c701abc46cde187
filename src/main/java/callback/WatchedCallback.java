package callback;

/**
 * Told the new number of watched videos each time a reward video is dismissed.
 */
public interface WatchedCallback {
    /**
     * watchedTimes is the count after the dismissal, not an increment.
     */
    void invoke(int watchedTimes);
}
