package app.clean.ui;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;

import java.util.Objects;

import adapter.RubbishCleanAdapter;

/**
 * Drag handler that resizes the rubbish header, keeping its height between 0 and restHeight.
 * It always returns false so the list still gets the touch.
 */
public final class RubbishDragTouchListener implements View.OnTouchListener {
    public final RubbishCleanActivity activity;

    public RubbishDragTouchListener(RubbishCleanActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RubbishCleanActivity rubbishCleanActivity = this.activity;

        Objects.requireNonNull(rubbishCleanActivity);
        boolean z = false;
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // On down, the start Y is stored in lastTouchY, which is then used as the drag origin.
            this.activity.lastTouchY = (int) motionEvent.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // On release, animate the header back to its full height
            int i2 = this.activity.currentHeight;
            // 50 * 0.0f is zero, so this compares currentHeight with 0 and skips the animation when
            // the header is collapsed.
            if (i2 != ((int) (50 * 0.0f))) {
                // Any running animation is cancelled first so two animators never write the height
                // at once.
                if (this.activity.collapseAnimator != null) {
                    this.activity.collapseAnimator.cancel();
                    this.activity.collapseAnimator = null;
                }
                this.activity.collapseAnimator = ValueAnimator.ofInt(this.activity.currentHeight, this.activity.restHeight);
                this.activity.collapseAnimator.setDuration(300L);
                this.activity.collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                this.activity.collapseAnimator.addUpdateListener(new RubbishHeightUpdateListener(this.activity));
                this.activity.collapseAnimator.start();
                RubbishCleanActivity rubbishCleanActivity2 = this.activity;
                // The target is set right away, before the animation finishes, so new drags start
                // from the full height.
                rubbishCleanActivity2.currentHeight = rubbishCleanActivity2.restHeight;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While dragging, resize the header by the vertical distance moved
            RubbishCleanActivity rubbishCleanActivity3 = this.activity;
            // The delta is measured from the previous position, which then becomes the new origin.
            rubbishCleanActivity3.deltaY = ((int) motionEvent.getY()) - this.activity.lastTouchY;
            rubbishCleanActivity3.lastTouchY = (int) motionEvent.getY();
            Log.i("gggg", "Y:" + this.activity.deltaY);
            RubbishCleanActivity rubbishCleanActivity4 = this.activity;

            rubbishCleanActivity4.headerLayoutParams = (LinearLayout.LayoutParams) this.activity.headerLayout.getLayoutParams();
            this.activity.currentHeight += this.activity.deltaY;
            RubbishCleanActivity rubbishCleanActivity5 = this.activity;
            int i3 = rubbishCleanActivity5.currentHeight;
            // A negative height is clamped to 0.
            if (i3 < ((int) (50 * 0.0f))) {
                RubbishCleanActivity rubbishCleanActivity6 = this.activity;
                rubbishCleanActivity6.currentHeight = (int) (50 * 0.0f);
            }
            if (this.activity.currentHeight > this.activity.restHeight) {
                RubbishCleanActivity rubbishCleanActivity7 = this.activity;
                RubbishCleanAdapter rubbishCleanAdapter = rubbishCleanActivity7.groupAdapter;
                boolean z2 = false;
                for (int i4 = 0; i4 < rubbishCleanAdapter.groups.size(); i4++) {
                    if (rubbishCleanAdapter.groups.get(i4).checked) {
                        z2 = true;
                    }
                }
                // Growing past the full height is allowed only when no group is checked.
                if (!z2) {
                    z = true;
                }
                if (z) {
                    this.activity.headerLayoutParams.height = this.activity.currentHeight;
                    RubbishCleanActivity rubbishCleanActivity8 = this.activity;
                    rubbishCleanActivity8.headerLayout.setLayoutParams(rubbishCleanActivity8.headerLayoutParams);
                    return false;
                }
            }
            RubbishCleanActivity rubbishCleanActivity9 = this.activity;
            if (rubbishCleanActivity9.currentHeight <= rubbishCleanActivity9.restHeight) {
                this.activity.headerLayoutParams.height = this.activity.currentHeight;
                RubbishCleanActivity rubbishCleanActivity10 = this.activity;
                rubbishCleanActivity10.headerLayout.setLayoutParams(rubbishCleanActivity10.headerLayoutParams);
            } else {
                // Otherwise currentHeight is clamped to restHeight without changing the layout
                // height.
                RubbishCleanActivity rubbishCleanActivity11 = this.activity;
                rubbishCleanActivity11.currentHeight = rubbishCleanActivity11.restHeight;
            }
        }
        return false;
    }
}
