/*
 * A dialog fragment from the platform android.app package, created through newInstance with no
 * arguments.
 */
package app.dialogs;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * The loading spinner shown while the app lists load.
 */
public class LockDialogFragment extends DialogFragment {

    public static LockDialogFragment newInstance() {
        return new LockDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole dialog content is one ProgressBar made in code, with the host activity as its
        // context.
        return new ProgressBar(getActivity());
    }
}
