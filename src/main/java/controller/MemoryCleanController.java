package controller;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * A fragment that receives permission and activity results and handles each on the main thread
 * after the result callback has returned. Subclasses act on the results.
 */
public class MemoryCleanController extends Fragment {
    public static final int DEFAULT_MODE = 0;

    /**
     * Bound to the main looper, so posted actions run on the main thread even when posted from
     * another one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable action) {
        // Queued, not run at once: the action runs after the current callback has returned.
        handler.post(action);
    }

    /** Called with the permissions asked for, each mapped to whether it was granted. */
    public void onPermissionsResult(Map<?, ?> result) {
    }

    /** Called when an activity started for a result has returned. */
    public void onActivityReturned() {
    }
}
