package app.media.player;

/**
 * Holds the action that fills in a request until the request is built.
 */
public final class DeferredConfig {
    public final BuilderAction action;

    /**
     * Takes the narrower DeferredConfigAction but keeps it as a plain BuilderAction.
     */
    public DeferredConfig(DeferredConfigAction action) {
        this.action = action;
    }
}
