package app.cleaner.ui;

/**
 * Component hook that injects a HomeFragment.
 */
public interface ItemRefresher {
    void injectHomeFragment(HomeFragment homeFragment);
}
