/*
 * Chains the CPU cooling result animations. When the animation it listens to ends, it shows the
 * result icon and scales the icon up from nothing. When that scaling ends, it connects the result
 * header to the result list view and records the header's height there.
 */
package app.clean.ui;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.fenvaro.cleanmasterlibrary.activity.CpuCoolActivity;
import com.fenvaro.cleanmasterlibrary.view.ScrollListenerListview;

public final class CpuCoolScaleAnimListener implements Animation.AnimationListener {
    public final CpuCoolActivity activity;

    public CpuCoolScaleAnimListener(CpuCoolActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        this.activity.resultIcon.show();
        // Scales both axes from 0 to 1, pivoting at 0.5 of the view's own size, so the icon grows
        // from its centre.
        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationEnd(Animation animation) {
                CpuCoolScaleAnimListener.this.activity.resultHeader.getHeight();
                CpuCoolScaleAnimListener.this.activity.resultHeader.getHeight();
                CpuCoolActivity cpuCoolActivity = CpuCoolScaleAnimListener.this.activity;
                // Attach the header to the list and record its full height
                ScrollListenerListview listview = cpuCoolActivity.resultListView;
                // The list now holds a reference to the header view, which is read here as a
                // FrameLayout to get its height.
                FrameLayout layout = (FrameLayout) (listview.headerView = cpuCoolActivity.resultHeader);
                listview.maxHeight = 0;
                // The header is fully laid out by now, so its height is a real value. That height
                // becomes both the list's rest height and its current height, and maxHeight is
                // reset to 0.
                listview.currentHeight = listview.restHeight = layout.getHeight();
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationStart(Animation animation) {
            }
        });
        this.activity.resultIcon.startAnimation(scaleAnimation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
