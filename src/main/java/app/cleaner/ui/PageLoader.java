package app.cleaner.ui;

/**
 * Component hook for a load step with no arguments.
 */
public interface PageLoader {
    void injectHomeViewPagerFragment();
}
