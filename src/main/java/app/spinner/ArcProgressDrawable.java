/*
 * Draws a single anti-aliased stroked arc of fixed size, starting at the top and sweeping by
 * sweepAngle degrees, placed at the drawable's top-left corner. Size, stroke width and color are
 * read only on the first draw, when the arc rectangle and paint are built and cached.
 */
package app.spinner;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ArcProgressDrawable extends Drawable {

    public int size;
    public int strokeWidth;
    public int color;

    public Path path;
    public float startAngle;
    public float sweepAngle;
    public RectF arcBounds;
    public Paint paint;

    @SuppressWarnings({"WeakerAccess", "unused"})
    public ArcProgressDrawable(int size, int strokeWidth, int color) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.color = color;

        startAngle = -90;
        sweepAngle = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();

        if (path == null) path = new Path();
        else path.reset();

        // Inset by half the stroke so the stroke stays inside size; this is integer division, so
        // size 48 with stroke 5 gives a rectangle from 2 to 46.
        if (arcBounds == null)
            arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);

        path.addArc(arcBounds, startAngle, sweepAngle);
        // Only the origin of the bounds is used; their width and height do not scale the arc.
        path.offset(bounds.left, bounds.top);

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int i) {
        // Do nothing
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
