/*
 * Starts the rocket launch sequence of the memory cleaning screen as soon as the animation it
 * listens to begins. The first fog image fades out over 100 ms. When that fade ends, the second
 * fog image plays the top-to-bottom animation, the rocket image swaps to its launch icon, and the
 * rocket starts the activity's header slide-out animation.
 */
package app.clean.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import clean.phonecleaner.R;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity;

public final class MemoryCleanStartListener implements Animation.AnimationListener {
    public final MemoryCleanActivity activity;

    public MemoryCleanStartListener(MemoryCleanActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens when the watched animation ends, because the whole sequence is driven from
     * its start.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // setFillAfter keeps the first fog image transparent after its short fade.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(100);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationEnd(Animation animation) {
                Animation loadAnimation = AnimationUtils.loadAnimation(MemoryCleanStartListener.this.activity, R.anim.from_top_to_bottom);
                // fillAfter keeps the second fog image in its final position after the
                // top-to-bottom move.
                loadAnimation.setFillAfter(true);
                MemoryCleanStartListener.this.activity.fogImage2.startAnimation(loadAnimation);
                // The icon is swapped before the slide-out starts, so the rocket moves with its
                // new image.
                MemoryCleanStartListener.this.activity.rocketImage.setImageResource(R.mipmap.animation03_02_icon03);

                MemoryCleanActivity memoryCleanActivity = MemoryCleanStartListener.this.activity;
                // headerSlideOutAnimation belongs to the activity, so any listener the activity
                // attached to it runs when this move ends.
                memoryCleanActivity.rocketImage.startAnimation(memoryCleanActivity.headerSlideOutAnimation);
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override // android.view.animation.Animation.AnimationListener
            public final void onAnimationStart(Animation animation) {
            }
        });
        this.activity.fogImage.startAnimation(alphaAnimation);
    }
}
