package internal;

/**
 * A contract a component fulfils.
 */
public interface Contract {
}
