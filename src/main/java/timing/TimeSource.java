package timing;

/**
 * A source of time for a {@link component.Component}.
 */
public interface TimeSource {
}
