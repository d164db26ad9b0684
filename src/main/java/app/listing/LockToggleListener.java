/*
 * Handles a click on one row of LockAppAdapter. When locking is enabled and a callback is set, it
 * flips the row's stored lock state and asks the callback to approve, passing the previous state
 * and the row's AppInfo. On approval it updates the lock icon's drawable state; on refusal it
 * stores the old value again. If locking is off or no callback is set, a click does nothing.
 */
package app.listing;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import base.ViewHolder;

import clean.phonecleaner.R;

import model.AppInfo;
import kotlin.jvm.functions.Function2;

public final class LockToggleListener implements View.OnClickListener {
    public final LockAppAdapter adapter;
    public final int position;
    public final ViewHolder holder;

    public LockToggleListener(LockAppAdapter adapter, int i, ViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = i;
        this.holder = viewHolder;
    }

    public final void onClick(View view) {
        if (adapter.isLockEnabled()) {
            // A position missing from lockStates counts as locked, because the default passed is
            // true.
            boolean locked = adapter.lockStates.get(position, true);
            Function2<? super Boolean, ? super AppInfo, Boolean> callback = adapter.callback;
            if (callback != null) {
                // The flipped state is stored before the callback runs; the callback is given the
                // previous state, and a refusal puts it back below.
                adapter.lockStates.put(position, !locked);
                if (callback.invoke(locked, adapter.items.get(position))) {
                    ImageView lockIcon = (ImageView) holder.getView(R.id.iv_lock_lock_ut);
                    // built but never started
                    new ScaleAnimation(1.6f, 1.0f, 1.6f, 1.0f, 1, 0.5f, 1, 0.5f).setDuration(300L);
                    // Both states are applied in turn and only the second one sticks. A row that
                    // was locked ends with unlockedState, and a row that was unlocked ends with
                    // lockedState.
                    if (locked) {
                        lockIcon.setImageState(adapter.lockedState, true);
                        lockIcon.setImageState(adapter.unlockedState, true);
                    } else {
                        lockIcon.setImageState(adapter.unlockedState, true);
                        lockIcon.setImageState(adapter.lockedState, true);
                    }
                } else {
                    // callback refused the change: restore the previous state
                    adapter.lockStates.put(position, locked);
                }
            }
        }
    }
}
