package component;

/**
 * Schedules the work of a {@link Component}.
 */
public interface ComponentScheduler {
}
