package component;

/**
 * Makes the parts of a {@link Component}.
 */
public interface ComponentFactory {
}
