package app.cleaner.ui;

/**
 * Component hook for a list refresh with no arguments.
 */
public interface ListRefresher {
    void injectMainActivity();
}
