/*
 * Draws an indeterminate spinner: a stroked arc that rotates steadily while its length alternately
 * shrinks and grows. Two ObjectAnimators write angle and arc through the nested Property classes,
 * and each write invalidates the drawable. SpinnerAnimatorListener flips reverse and shifts
 * baseRotation on each arc repeat, and draw combines these four fields into a start and a sweep.
 * start and stop run or cancel both animators together, guarded by running.
 */
package app.spinner;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class SpinnerDrawable extends Drawable implements Animatable {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public final RectF arcBounds = new RectF();
    public Paint paint;

    public float baseRotation;
    public float angle;
    // Driven toward 300 by arcAnimator; draw reads it as the growing gap in the forward phase and
    // as the growing arc in reverse.
    public float arc;
    public float strokeWidth;

    public ObjectAnimator rotationAnimator;
    public ObjectAnimator arcAnimator;

    public AngleProperty angleProperty = new AngleProperty();
    public ArcProperty arcProperty = new ArcProperty();

    public boolean reverse;
    public boolean running;

    public SpinnerDrawable(int color, float strokeWidth) {
        this.strokeWidth = strokeWidth;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);

        // With a single target value the animator takes its start from the property getter, here
        // angle's initial 0, so one turn takes 2000 ms at constant speed and restarts forever.
        rotationAnimator = ObjectAnimator.ofFloat(this, angleProperty, 360f);
        rotationAnimator.setInterpolator(linearInterpolator);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // Each arc cycle lasts 600 ms with deceleration, so the length changes fast at first and
        // slows near 300.
        arcAnimator = ObjectAnimator.ofFloat(this, arcProperty, 300f);
        arcAnimator.setInterpolator(decelerateInterpolator);
        arcAnimator.setDuration(600);
        arcAnimator.setRepeatMode(ValueAnimator.RESTART);
        arcAnimator.setRepeatCount(ValueAnimator.INFINITE);
        arcAnimator.addListener(new SpinnerAnimatorListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        // Subtracting baseRotation makes each 60-degree shift from the listener move where the
        // next phase begins.
        float start = angle - baseRotation;
        float sweep;

        // In the forward phase the start moves ahead by arc and the sweep shrinks from 330 to 30;
        // in reverse the start holds and the sweep grows from 30 to 330. With angle 90,
        // baseRotation 0 and arc 100 this gives start 190 and sweep 230 forward, or start 90 and
        // sweep 130 in reverse.
        if (!reverse) {
            start += arc;
            sweep = 360f - arc - 30f;
        } else {
            sweep = arc + 30f;
        }

        canvas.drawArc(arcBounds, start, sweep, false, paint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Inset by half the stroke plus half a pixel so the stroke is not clipped; bounds 0 to 100
        // with stroke 8 give 4.5 to 95.5.
        arcBounds.left = bounds.left + (strokeWidth / 2f) + .5f;
        arcBounds.right = bounds.right - (strokeWidth / 2f) - .5f;
        arcBounds.top = bounds.top + (strokeWidth / 2f) + .5f;
        arcBounds.bottom = bounds.bottom - (strokeWidth / 2f) - .5f;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        rotationAnimator.start();
        arcAnimator.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!running) return;
        running = false;
        // cancel leaves angle and arc where they stopped, and the final invalidate redraws the arc
        // frozen at those values.
        rotationAnimator.cancel();
        arcAnimator.cancel();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    public static final class AngleProperty extends Property<SpinnerDrawable, Float> {

        public AngleProperty() {
            super(Float.class, "angle");
        }

        @Override
        public void set(SpinnerDrawable object, Float value) {
            object.angle = value;
            object.invalidateSelf();
        }

        @Override
        public Float get(SpinnerDrawable object) {
            return object.angle;
        }
    }

    public static final class ArcProperty extends Property<SpinnerDrawable, Float> {

        public ArcProperty() {
            super(Float.class, "arc");
        }

        @Override
        public void set(SpinnerDrawable object, Float value) {
            object.arc = value;
            object.invalidateSelf();
        }

        @Override
        public Float get(SpinnerDrawable object) {
            return object.arc;
        }
    }
}
