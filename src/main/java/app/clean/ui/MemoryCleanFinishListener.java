/*
 * Runs when the memory cleaning rocket animation ends. It clears the isCleaning flag, hides the
 * rocket and fog views, and stops the process of every checked item while adding that item's size
 * to the activity's cleanedSize. It then loads the ad layout and reveals the cleaning layout.
 */
package app.clean.ui;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

import model.AppItem;

public final class MemoryCleanFinishListener implements Animation.AnimationListener {
    public final MemoryCleanActivity activity;

    public MemoryCleanFinishListener(MemoryCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        Log.d("jdoe", "结束");
        // Cleared first, so the activity no longer treats a clean as running once this end
        // callback fires.
        this.activity.isCleaning = Boolean.FALSE;
        this.activity.rocketLayout.setVisibility(View.GONE);
        this.activity.fogImage.setVisibility(View.GONE);
        this.activity.rocketBottomImage.setVisibility(View.GONE);
        // Stop every checked process and add up the memory it held
        for (int i = this.activity.cleanableItems.size() - 1; i >= 0; i--) {
            if (((AppItem) this.activity.cleanableItems.get(i)).checked) {
                long itemSize = ((AppItem) this.activity.cleanableItems.get(i)).size;
                MemoryCleanActivity memoryCleanActivity = this.activity;
                // cleanedSize is added to rather than replaced. For example, checked items of 30
                // and 20 add 50 to whatever value it already holds.
                memoryCleanActivity.cleanedSize += itemSize;

                // Each process is identified by its name and its process id.
                memoryCleanActivity.coreService.killProcess(((AppItem) this.activity.cleanableItems.get(i)).processName, ((AppItem) this.activity.cleanableItems.get(i)).processId);
            }
        }
        this.activity.loadAdLayout();
        this.activity.cleaningLayout.setVisibility(View.VISIBLE);

        MemoryCleanActivity memoryCleanActivity2 = this.activity;
        memoryCleanActivity2.animateRevealShow(memoryCleanActivity2.cleaningLayout);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
