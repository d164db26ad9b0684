package app.cleaner.ui;

/**
 * Component hook that injects a FunctionFragment.
 */
public interface BindingUpdater {
    void injectFunctionFragment(FunctionFragment functionFragment);
}
