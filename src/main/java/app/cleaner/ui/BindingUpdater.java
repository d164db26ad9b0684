package app.cleaner.ui;

/**
 * Component hook for a binding update with no arguments.
 */
public interface BindingUpdater {
    void injectFunctionFragment();
}
