/*
 * Watches the final memory cleaning animation. When it has fully played, opens CompletedActivity
 * in its BOOST variant and closes the current screen.
 */
package app.clean.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.util.Log;

import com.fenvaro.cleanmasterlibrary.activity.CompletedActivity;
import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2;

import java.util.Objects;

public final class MemoryCleanAnimEndListener implements ValueAnimator.AnimatorUpdateListener {
    public final MemoryCleanActivity2 activity;

    public MemoryCleanAnimEndListener(MemoryCleanActivity2 activity) {
        this.activity = activity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        MemoryCleanActivity2 memoryCleanActivity2 = this.activity;
        // Open the result screen once the animation has fully played
        if ((valueAnimator.getAnimatedFraction() == 1.0f)) {
            Log.d("jdoe", "播放完成");

            Objects.requireNonNull(memoryCleanActivity2);
            // CompletedActivity.titleType is a static field, so it is set before the start call.
            CompletedActivity.titleType = CompletedType.BOOST;
            memoryCleanActivity2.startActivity(new Intent(memoryCleanActivity2, CompletedActivity.class));
            // Closing this screen means going back from the result does not return to the finished
            // animation.
            memoryCleanActivity2.finish();
        }
    }
}
