package app.appmanager;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.g0_2;

import java.util.ArrayList;

/**
 * pages is a raw list, so its element type is not checked at compile time.
 */
public abstract class AppPagerAdapter extends g0_2 {
    public ArrayList pages = new ArrayList<>();

    public AppPagerAdapter(b0_2 fm) {
        super(fm);
    }
}
