/*
 * Drives the clean screen's collapsing header one animation frame at a time. The animated integer
 * becomes the header's height, and the counter text's scale and two labels' alpha follow from how
 * far that value is below the activity's headerHeight.
 */
package app.clean.ui;

import android.animation.ValueAnimator;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

public final class RubbishCleanAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final RubbishCleanActivity activity;

    public RubbishCleanAnimator(RubbishCleanActivity rubbishCleanActivity) {
        this.activity = rubbishCleanActivity;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // The subtracted term is 150 * 0.0f, so range always equals headerHeight.
        int range = activity.headerHeight - ((int) (((float) 150) * 0.0f));
        // Scale runs linearly from 1.0 at a value of 0 to 0.3 at headerHeight; with headerHeight
        // 600 and value 300 it is 0.7 * 300 / 600 + 0.3 = 0.65.
        activity.counterText.setScaleX((((((float) 1) - (0.3f * 1.0f)) * ((float) (activity.headerHeight - intValue))) / ((float) range)) + 0.3f);
        activity.counterText.setScaleY((((((float) 1) - (0.3f * 1.0f)) * ((float) (activity.headerHeight - intValue))) / ((float) range)) + 0.3f);
        // Alpha falls from 1 at a value of 0 to 0 at headerHeight, so 300 of 600 gives 0.5.
        activity.suffixText.setAlpha(((float) (activity.headerHeight - intValue)) / ((float) range));
        activity.canCleanText.setAlpha(((float) (activity.headerHeight - intValue)) / ((float) range));
        // setLayoutParams must be called again for the new height to be laid out.
        activity.headerLayoutParams.height = intValue;
        activity.headerLayout.setLayoutParams(activity.headerLayoutParams);
    }
}
