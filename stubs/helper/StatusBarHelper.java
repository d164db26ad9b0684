package helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Stands in for SystemBarTintManager (com.readystatesoftware.systembartint), which no registry
 * here serves: on a window with a translucent status bar it puts a view of the status bar's
 * height at the top of the decor view, for the caller to colour.
 */
public class StatusBarHelper {
    public final boolean statusBarAvailable;
    public final View statusBarView;

    public StatusBarHelper(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        // Reads only the window flag; SystemBarTintManager also honours the theme's
        // translucent-status attribute.
        statusBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        statusBarView = new View(activity);
        if (statusBarAvailable) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.TOP;
            statusBarView.setVisibility(View.GONE);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView, params);
        }
    }
}
