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
 * Drag handler that resizes the rubbish header, keeping its height between 0 and selectionCount.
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
            // On down, the start Y is stored in scanCount, which is then used as the drag origin.
            this.activity.scanCount = (int) motionEvent.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // On release, animate the header back to its full height
            int i2 = this.activity.expandCount;
            // 50 * 0.0f is zero, so this compares expandCount with 0 and skips the animation when
            // the header is collapsed.
            if (i2 != ((int) (50 * 0.0f))) {
                // Any running animation is cancelled first so two animators never write the height
                // at once.
                if (this.activity.collapseAnimator != null) {
                    this.activity.collapseAnimator.cancel();
                    this.activity.collapseAnimator = null;
                }
                this.activity.collapseAnimator = ValueAnimator.ofInt(this.activity.expandCount, this.activity.selectionCount);
                this.activity.collapseAnimator.setDuration(300L);
                this.activity.collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                this.activity.collapseAnimator.addUpdateListener(new RubbishHeightUpdateListener(this.activity));
                this.activity.collapseAnimator.start();
                RubbishCleanActivity rubbishCleanActivity2 = this.activity;
                // The target is set right away, before the animation finishes, so new drags start
                // from the full height.
                rubbishCleanActivity2.expandCount = rubbishCleanActivity2.selectionCount;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While dragging, resize the header by the vertical distance moved
            RubbishCleanActivity rubbishCleanActivity3 = this.activity;
            // The delta is measured from the previous position, which then becomes the new origin.
            rubbishCleanActivity3.pendingCount = ((int) motionEvent.getY()) - this.activity.scanCount;
            rubbishCleanActivity3.scanCount = (int) motionEvent.getY();
            Log.i("gggg", "Y:" + this.activity.pendingCount);
            RubbishCleanActivity rubbishCleanActivity4 = this.activity;

            rubbishCleanActivity4.headerLayoutParams = (LinearLayout.LayoutParams) this.activity.headerLayout.getLayoutParams();
            this.activity.expandCount += this.activity.pendingCount;
            RubbishCleanActivity rubbishCleanActivity5 = this.activity;
            int i3 = rubbishCleanActivity5.expandCount;
            // A negative height is clamped to 0.
            if (i3 < ((int) (50 * 0.0f))) {
                RubbishCleanActivity rubbishCleanActivity6 = this.activity;
                rubbishCleanActivity6.expandCount = (int) (50 * 0.0f);
            }
            if (this.activity.expandCount > this.activity.selectionCount) {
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
                    this.activity.headerLayoutParams.height = this.activity.expandCount;
                    RubbishCleanActivity rubbishCleanActivity8 = this.activity;
                    rubbishCleanActivity8.headerLayout.setLayoutParams(rubbishCleanActivity8.headerLayoutParams);
                    return false;
                }
            }
            RubbishCleanActivity rubbishCleanActivity9 = this.activity;
            if (rubbishCleanActivity9.expandCount <= rubbishCleanActivity9.selectionCount) {
                this.activity.headerLayoutParams.height = this.activity.expandCount;
                RubbishCleanActivity rubbishCleanActivity10 = this.activity;
                rubbishCleanActivity10.headerLayout.setLayoutParams(rubbishCleanActivity10.headerLayoutParams);
            } else {
                // Otherwise expandCount is clamped to selectionCount without changing the layout
                // height.
                RubbishCleanActivity rubbishCleanActivity11 = this.activity;
                rubbishCleanActivity11.expandCount = rubbishCleanActivity11.selectionCount;
            }
        }
        return false;
    }
}
