package base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app manager's tab fragments; context is the host once the fragment is attached.
 */
public class SharedBaseFragment extends Fragment {
    /**
     * Null before onAttach; it is never cleared here, so it keeps the host after detach.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
