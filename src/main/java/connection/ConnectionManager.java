package connection;

/**
 * A client connection that a holder keeps a reference to.
 */
public interface ConnectionManager {
}
