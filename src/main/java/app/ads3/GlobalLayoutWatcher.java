/*
 * Adds one global-layout listener in two places: the activity window's decor view tree, and the
 * shared view-tree helper for the given view. stopListening removes it only from the decor view
 * tree. The listening flag stops startListening from registering twice and lets stopListening act
 * only after a start.
 */
package app.ads3;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import core.AdServices;

public final class GlobalLayoutWatcher {
    /**
     * May be null; then only the helper registration takes place.
     */
    public Activity activity;
    public boolean listening = false;
    public final ViewTreeObserver.OnGlobalLayoutListener listener;
    public boolean paused = false;
    public boolean ready = false;
    public final View view;

    public GlobalLayoutWatcher(Activity activity, View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.activity = activity;
        this.view = view;
        this.listener = listener;
    }

    public final void startListening() {
        // Calls made while already listening do nothing, so each start adds the listener at most
        // once.
        if (!this.listening) {
            Activity activity2 = this.activity;
            if (activity2 != null) {
                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this.listener;
                ViewTreeObserver viewTreeObserver = null;
                Window window = activity2.getWindow();
                // If the window or its decor view is missing, the window registration is skipped
                // without error.
                if (!(window == null || window.getDecorView() == null)) {
                    viewTreeObserver = window.getDecorView().getViewTreeObserver();
                }
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
                }
            }
            // The helper registration runs even when activity is null.
            AdServices.instance.viewTreeHelper.addGlobalLayoutListener(this.view, this.listener);
            this.listening = true;
        }
    }

    public final void stopListening() {
        Activity activity2 = this.activity;
        // Needs both a non-null activity and an earlier start. With a null activity nothing is
        // removed and listening stays true.
        if (activity2 != null && this.listening) {
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this.listener;
            ViewTreeObserver viewTreeObserver = null;
            Window window = activity2.getWindow();
            if (!(window == null || window.getDecorView() == null)) {
                viewTreeObserver = window.getDecorView().getViewTreeObserver();
            }
            if (viewTreeObserver != null) {
                viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
            this.listening = false;
        }
    }
}
