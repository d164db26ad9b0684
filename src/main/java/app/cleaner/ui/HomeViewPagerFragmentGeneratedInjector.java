package app.cleaner.ui;

import com.fenvaro.cleaner.HomeViewPagerFragment;

/**
 * Component hook that injects a HomeViewPagerFragment.
 */
public interface HomeViewPagerFragmentGeneratedInjector {
    /**
     * The component calls this to fill the fragment's injected members.
     */
    void injectHomeViewPagerFragment(HomeViewPagerFragment homeViewPagerFragment);
}
