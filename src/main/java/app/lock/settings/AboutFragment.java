/*
 * Settings page that shows the app's own version name. BaseFragment supplies the inflated layout
 * and the title, and initViews fills in the version text.
 */
package app.lock.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import clean.phonecleaner.R;

public final class AboutFragment extends BaseFragment {
    public TextView versionText;

    @Override
    public final void initViews() {
        versionText = rootView.findViewById(R.id.tv_version_name);
        ImageButton iBtn_search = rootView.findViewById(R.id.iBtn_search);
        iBtn_search.setVisibility(View.GONE);

        // Looks up this package's own PackageInfo with no extra flags and reads versionName from
        // it.
        PackageManager pm = getActivity().getPackageManager();
        PackageInfo p = null;
        try {
            p = pm.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String Version = p.versionName;
        versionText.setText(Version);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.about_layout;
    }

    @Override
    public final String getTitle() {
        // Title text that BaseFragment puts in the header.
        return getResources().getString(R.string.about);
    }
}
