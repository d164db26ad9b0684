/*
 * Switches the main tab pager to its first page and then asks HomeViewPagerFragment to refresh the
 * tab views.
 */
package app.cleaner.ui;

import android.view.View;

import com.fenvaro.cleaner.HomeViewPagerFragment;

import app.ui.binding.MainTabBinding;

public final class TabClickListener implements View.OnClickListener {
    public final MainTabBinding binding;
    public final HomeViewPagerFragment fragment;

    public TabClickListener(MainTabBinding mainTabBinding, HomeViewPagerFragment homeViewPagerFragment) {
        this.binding = mainTabBinding;
        this.fragment = homeViewPagerFragment;
    }

    @Override
    public final void onClick(View view) {
        MainTabBinding binding = this.binding;
        HomeViewPagerFragment fragment = this.fragment;
        // The page changes before updateTabs is called, so the refresh happens after the new
        // selection.
        binding.viewPager.setCurrentItem(0);
        fragment.updateTabs(binding);
    }
}
