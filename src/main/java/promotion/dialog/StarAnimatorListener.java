package promotion.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.constraintlayout.widget.Group;

/**
 * When the star hint animation ends (or is cut short) it gives way to the stars.
 */
public final class StarAnimatorListener extends AnimatorListenerAdapter {
    public final RateDialogFragment fragment;
    public final Group starGroup;

    public StarAnimatorListener(RateDialogFragment fragment, Group starGroup) {
        this.fragment = fragment;
        this.starGroup = starGroup;
    }

    /**
     * onAnimationEnd also runs after a cancel, so a cut-short hint still reveals the stars.
     * INVISIBLE keeps the animation view's space in the layout.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animationView.setVisibility(View.INVISIBLE);
        starGroup.setVisibility(View.VISIBLE);
    }
}
