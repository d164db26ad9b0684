package internal;

/**
 * Makes the parts a {@link FactoryProvider} offers.
 */
public interface Factory {
}
