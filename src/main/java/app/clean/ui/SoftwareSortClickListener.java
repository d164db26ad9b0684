/*
 * Handles clicks on the software manager's sort tabs. It turns the clicked view into a page index,
 * highlights that tab, and moves the ViewPager to the page with the same index.
 */
package app.clean.ui;

import android.view.View;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;

public final class SoftwareSortClickListener implements View.OnClickListener {
    public final SoftwareManageActivity activity;

    public SoftwareSortClickListener(SoftwareManageActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Map the clicked sort tab to its page index, -1 for anything else
        int i;
        int id = view.getId();
        if (id == R.id.tv_user) {
            i = 0;
        } else {
            i = id == R.id.tv_unused ? 1 : id == R.id.tv_frequency ? 2 : id == R.id.tv_date ? 3 : -1;
        }
        // A view with any other id gives -1, so the tab and the page stay unchanged.
        if (i != -1) {
            SoftwareManageActivity activity2 = this.activity;
            // The tab is selected before the page changes, and both use the same index from 0 to
            // 3.
            activity2.selectTab(i);
            this.activity.viewPager.setCurrentItem(i);
        }
    }
}
