package internal;

/**
 * Joins a caller to the internal backends.
 */
public final class Bridge {
}
