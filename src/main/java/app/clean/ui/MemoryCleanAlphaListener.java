/*
 * Runs the second stage of the memory cleaning animation. When the animation it listens to ends,
 * it fades the second fog image and the rocket base image to transparent over one second. When
 * that fade ends, it hides the rocket, header, list and bottom layouts, loads the ad layout, and
 * reveals the cleaning layout.
 */
package app.clean.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

public final class MemoryCleanAlphaListener implements Animation.AnimationListener {
    public final MemoryCleanActivity activity;

    public MemoryCleanAlphaListener(MemoryCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(1000);
        // setFillAfter keeps the faded views transparent after the fade, instead of snapping back
        // to opaque.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationEnd(Animation animation) {
                MemoryCleanAlphaListener.this.activity.rocketLayout.setVisibility(View.GONE);
                MemoryCleanAlphaListener.this.activity.headerLayout.setVisibility(View.GONE);
                MemoryCleanAlphaListener.this.activity.listLayout.setVisibility(View.GONE);
                MemoryCleanAlphaListener.this.activity.bottomLayout.setVisibility(View.GONE);
                MemoryCleanAlphaListener.this.activity.loadAdLayout();
                MemoryCleanAlphaListener.this.activity.cleaningLayout.setVisibility(View.VISIBLE);

                MemoryCleanActivity memoryCleanActivity = MemoryCleanAlphaListener.this.activity;
                // The cleaning layout is made visible before the reveal starts, because the reveal
                // animates a view that must already be shown.
                memoryCleanActivity.animateRevealShow(memoryCleanActivity.cleaningLayout);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationStart(Animation animation) {
            }
        });
        // One AlphaAnimation instance is started on both views, so they fade together with the
        // same timing and listener.
        this.activity.fogImage2.startAnimation(alphaAnimation);
        this.activity.rocketBottomImage.startAnimation(alphaAnimation);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
