package app.event;

/**
 * Asks the feed to load again; it carries nothing.
 */
public final class RefreshEvent {
}
