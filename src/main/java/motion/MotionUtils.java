/*
 * Holds shared interpolator instances and a clamped range-mapping helper for animation code.
 */
package motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import math.MathUtils;

public final class MotionUtils {

    /**
     * These interpolators keep no per-animation state, so one instance of each can serve many
     * animations.
     */
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    // Maps f5 from the range [f3, f4] onto [f, f2], clamping to the ends outside that range.
    public static float lerpClamped(float f, float f2, float f3, float f4, float f5) {
        // Example: lerpClamped(0, 1, 100, 200, 150) computes the fraction (150-100)/(200-100) =
        // 0.5 and hands it to MathUtils.lerp. An input of 50 returns 0 and an input of 250 returns
        // 1, without calling lerp.
        return f5 < f3 ? f : f5 > f4 ? f2 : MathUtils.lerp(f2, f, (f5 - f3) / (f4 - f3), f);
    }
}
