/*
 * Base for the settings pages. onCreateView inflates the subclass's layout, puts getTitle into the
 * header, hides the search button and wires the menu button and the back area. Only then does it
 * call initViews, so subclasses can use rootView and menuButton there and replace what was set.
 * ensurePermissions checks a set of runtime permissions and asks for the missing ones.
 */
package app.lock.settings;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.phonecleaner.R;

import app.cleaner.ui.UninstallClickListener;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

public abstract class BaseFragment extends Fragment {

    public static final int DEFAULT_FLAG = 0;
    public View rootView;
    public RelativeLayout rootLayout;
    public ImageButton menuButton;

    public abstract void initViews();

    public abstract int getLayoutId();

    public abstract String getTitle();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns true when every permission is already granted. Otherwise it requests only the denied
     * ones with request code 2 and returns false, and the result goes to the activity's permission
     * callback. deniedSize is the index of the last filled slot, so -1 means none denied; with one
     * permission granted and two denied it ends at 1 and two entries are copied.
     */
    public final boolean ensurePermissions(String... permissions) {
        final String[] denied = new String[permissions.length];
        int deniedSize = -1;

        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), p)
                    != PackageManager.PERMISSION_GRANTED) {
                denied[++deniedSize] = p;
            }
        }

        if (deniedSize == -1) {
            return true;
        }
        // only the denied permissions, without the unused trailing slots
        ActivityCompat.requestPermissions(getActivity(), Arrays.copyOf(denied, deniedSize + 1), 2);
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getFragmentManager();
        getActivity();

        rootView = inflater.inflate(getLayoutId(), null);
        rootLayout = rootView.findViewById(R.id.rly_back);
        TextView titleText = rootView.findViewById(R.id.title);
        titleText.setText(getTitle());
        menuButton = rootView.findViewById(R.id.iBtn_menu);
        ImageButton iBtn_search = rootView.findViewById(R.id.iBtn_search);
        iBtn_search.setVisibility(View.GONE);
        menuButton.setOnClickListener(new UninstallClickListener(this, 3));
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the back area acts like the system back key.
                getActivity().onBackPressed();
            }
        });

        initViews();

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
