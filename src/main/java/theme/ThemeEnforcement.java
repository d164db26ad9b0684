/*
 * Wraps a view's context in the theme overlay named by materialThemeOverlay, read from the view's
 * attributes and default style. Any theme set directly on the view is then reapplied on top of
 * that overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import clean.phonecleaner.R;

public final class ThemeEnforcement {

    /**
     * Kept in ascending attribute id order for obtainStyledAttributes: index 0 reads android:theme
     * and index 1 reads the app's theme.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] materialThemeOverlayAttrs = new int[]{R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, materialThemeOverlayAttrs, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        // From here i is reused as a flag: 1 when the context already wraps this same overlay, in
        // which case the context is returned as is rather than stacking the overlay twice.
        if ((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == resourceId) {
            i = 1;
        } else {
            i = 0;
        }
        if (resourceId != 0 && i == 0) {
            ContextThemeWrapper themeOverlayContext = new ContextThemeWrapper(context, resourceId);
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
            i = obtainStyledAttributes2.getResourceId(0, 0);
            resourceId = obtainStyledAttributes2.getResourceId(1, 0);
            obtainStyledAttributes2.recycle();
            // android:theme takes priority, and the app theme attribute is used only when it is
            // absent. applyStyle with force true lets that theme override the overlay's values.
            if (i == 0) {
                i = resourceId;
            }
            if (i != 0) {
                themeOverlayContext.getTheme().applyStyle(i, true);
            }
            return themeOverlayContext;
        }
        return context;
    }
}
