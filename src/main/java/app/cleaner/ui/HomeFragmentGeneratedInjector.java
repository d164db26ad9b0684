package app.cleaner.ui;

/**
 * Component hook that injects a HomeFragment.
 */
public interface HomeFragmentGeneratedInjector {
    /**
     * The component calls this to fill the fragment's injected members.
     */
    void injectHomeFragment(HomeFragment homeFragment);
}
