package component;

/**
 * Registers the parts of a {@link Component}.
 */
public interface ComponentRegistry {
}
