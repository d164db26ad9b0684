package app.cleaner.ui;

/**
 * Callback with no arguments for the end of an operation.
 */
public interface Callback {
    void injectMeFragment();
}
