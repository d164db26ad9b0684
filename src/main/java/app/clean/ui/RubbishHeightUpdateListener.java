/*
 * Applies each value of the rubbish header's height animator to the header's layout height.
 * RubbishDragTouchListener uses it to animate the header from currentHeight back to restHeight
 * when the finger lifts.
 */
package app.clean.ui;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

public final class RubbishHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RubbishCleanActivity activity;

    public RubbishHeightUpdateListener(RubbishCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // The params object is stored on the activity, where the drag handler also reads and
        // writes it.
        this.activity.headerLayoutParams = (LinearLayout.LayoutParams) this.activity.headerLayout.getLayoutParams();
        this.activity.headerLayoutParams.height = this.activity.headerHeight;
        // The animated value is what takes effect, because it is assigned last and replaces the
        // headerHeight set just above.
        this.activity.headerLayoutParams.height = intValue;
        RubbishCleanActivity rubbishCleanActivity = this.activity;
        // Setting the params again makes the header run layout at the new height on every frame.
        rubbishCleanActivity.headerLayout.setLayoutParams(rubbishCleanActivity.headerLayoutParams);
    }
}
