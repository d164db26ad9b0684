/*
 * Handles two clicks selected by id. Id 0 shows an interstitial ad for a FunctionFragment's
 * activity and then runs OpenWelcomeAction, and any other id clears the search box of a
 * LockInfoActivity.
 */
package app.cleaner.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.tools.applock.activity.LockInfoActivity;

import app.cleaner.misc.AdsViewUtilsKt;

public final class SearchClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public SearchClickListener(Object obj, int id) {
        this.id = id;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        // The id tells which kind of owner this listener was created for
        switch (this.id) {
            case 0:
                {
                    Fragment fragment = (FunctionFragment) this.owner;
                    FragmentActivity activity = fragment.getActivity();
                    // No activity means the fragment is detached, so the click is dropped.
                    if (activity != null) {
                        AdsViewUtilsKt.showInterstitialAd(activity, new OpenWelcomeAction(activity));
                    }
                    return;
                }
            default:
                {
                    LockInfoActivity activity = (LockInfoActivity) this.owner;
                    TextView searchField = activity.searchET;
                    // Only the text is cleared; the field's visibility is left as it was.
                    searchField.setText("");
                    return;
                }
        }
    }
}
