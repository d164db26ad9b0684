package math;

/**
 * Linear interpolation shared by the motion helpers.
 */
public final class MathUtils {

    /**
     * Returns {@code (from - to) * fraction + base}. Callers pass {@code base == to}, which gives
     * {@code to} at fraction 0 and {@code from} at 1.
     */
    public static float lerp(float from, float to, float fraction, float base) {
        // Example: from 10, to 2, fraction 0.5, base 2 gives (10 - 2) * 0.5 + 2 = 6.
        return (from - to) * fraction + base;
    }
}
