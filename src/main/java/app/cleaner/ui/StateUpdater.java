package app.cleaner.ui;

/**
 * Component hook for a state update with no arguments.
 */
public interface StateUpdater {
    void injectWifiFragment();
}
