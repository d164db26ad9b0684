package internal;

/**
 * The {@link Factory} used when no other is given.
 */
public final class DefaultFactory implements Factory {
}
