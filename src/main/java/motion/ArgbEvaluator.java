/*
 * Interpolates two packed ARGB colors for animations. Red, green and blue are raised to the power
 * 2.2 into linear light, blended by the fraction with MathUtils.lerp, and raised back by 1/2.2,
 * while alpha is blended directly. INSTANCE can be shared because the evaluator holds no state.
 */
package motion;

import android.animation.TypeEvaluator;

import math.MathUtils;

public final class ArgbEvaluator implements TypeEvaluator {

    /**
     * Evaluate between colors using gamma 2.2 correction for more consistency.
     */
    private static final double GAMMA = 2.2d;
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public final Object evaluate(float f, Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        float pow = (float) Math.pow((intValue & 255) / 255.0f, GAMMA);
        int intValue2 = ((Integer) obj2).intValue();
        float pow2 = (float) Math.pow((intValue2 & 255) / 255.0f, GAMMA);
        float pow3 = (float) Math.pow(((intValue >> 8) & 255) / 255.0f, GAMMA);
        float pow4 = (float) Math.pow(((intValue >> 16) & 255) / 255.0f, GAMMA);
        float alpha = ((intValue >> 24) & 255) / 255.0f;
        float pow6 = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, GAMMA);
        float pow7 = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, GAMMA);
        float alpha2 = ((intValue2 >> 24) & 255) / 255.0f;
        float a = MathUtils.lerp(alpha2, alpha, f, alpha);
        float a2 = MathUtils.lerp(pow7, pow4, f, pow4);
        float a3 = MathUtils.lerp(pow6, pow3, f, pow3);
        float a4 = MathUtils.lerp(pow2, pow, f, pow);
        double d = ((double) 1.0f) / GAMMA;
        // Packs the channels back as alpha<<24 | red<<16 | green<<8 | blue. For a channel going
        // from 0 to 255, the midpoint 0.5 becomes 0.5^(1/2.2)×255, which rounds to 186, brighter
        // than the 128 a plain average would give.
        return Integer.valueOf((Math.round(((float) Math.pow(a3, d)) * 255.0f) << 8) | (Math.round(a * 255.0f) << 24) | (Math.round(((float) Math.pow(a2, d)) * 255.0f) << 16) | Math.round(((float) Math.pow(a4, d)) * 255.0f));
    }
}
