package app.cleaner.ui;

/**
 * Callback with no arguments used by component bases to ask for a refresh.
 */
public interface ItemRefresher {
    void injectHomeFragment();
}
