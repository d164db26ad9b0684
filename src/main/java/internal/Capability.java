package internal;

/**
 * A capability a component offers.
 */
public interface Capability {
}
