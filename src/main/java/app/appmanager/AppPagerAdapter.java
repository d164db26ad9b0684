/*
 * Serves the fragments stored in pages to a FragmentPagerAdapter; getCount is left to subclasses.
 */
package app.appmanager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public abstract class AppPagerAdapter extends FragmentPagerAdapter {
    public ArrayList pages = new ArrayList<>();

    public AppPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** The page at position, told its position under the argument "position". */
    @Override
    public Fragment getItem(int position) {
        Fragment page = (Fragment) pages.get(position);
        Bundle args = new Bundle();
        // Each page gets a new bundle, so AppListFragment.onCreate can read its tab index. pages
        // must hold a Fragment at every index the pager asks for, or the get or the cast fails.
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }
}
