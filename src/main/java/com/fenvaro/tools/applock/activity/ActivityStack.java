package com.fenvaro.tools.applock.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * The app lock's screens that are open, newest last; the watcher reads the top one.
 */
public final class ActivityStack {
    /**
     * Public and static, so other code can change the stack directly.
     */
    public static Stack<Activity> stack = new Stack<>();
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** Adds the activity once, however often it registers. */
    public void add(Activity activity) {
        if (!stack.contains(activity)) {
            stack.add(activity);
        }
    }

    public Activity top() {
        // Stack's own methods lock on the stack too, so this block shares their lock. An empty
        // stack gives null.
        synchronized (stack) {
            return stack.isEmpty() ? null : stack.lastElement();
        }
    }

    /** Takes the activity off the stack and finishes it. */
    public void finish(Activity activity) {
        if (activity != null) {
            stack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open instance of the class. */
    public void finishAll(Class<?> type) {
        // Loops over a copy, because finish removes entries during the loop.
        for (Activity activity : stack.toArray(new Activity[0])) {
            // Exact class match: instances of subclasses are left open.
            if (activity.getClass() == type) {
                finish(activity);
            }
        }
    }
}
