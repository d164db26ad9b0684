package internal;

/**
 * Hands out the {@link Factory} instances to use.
 */
public interface FactoryProvider {
    Factory[] createFactories();
}
