/*
 * Pairs a GradientDrawable with start and end colors, which stay 0 until a caller assigns them.
 */
package app.spinner;

import android.graphics.drawable.GradientDrawable;

public final class GradientDrawableHolder {
    public int startColor;
    public int endColor;
    public GradientDrawable drawable;

    public GradientDrawableHolder(GradientDrawable drawable) {
        this.drawable = drawable;
    }
}
