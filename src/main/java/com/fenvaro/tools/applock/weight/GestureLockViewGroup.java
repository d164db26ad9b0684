/*
 * Draws a count x count grid of points and checks patterns traced across them. The points are not
 * child views: every position is computed from count and the view's width, and all drawing happens
 * in onDraw. Touches add each point under the finger to path, once. On release, finishGesture
 * compares path with answer in order, reports the result and, in again mode, counts mismatches
 * towards the boundary. The clear runnable, posted 500 ms later, empties the path; a new touch
 * cancels it first.
 */
package com.fenvaro.tools.applock.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import clean.phonecleaner.R;
import helper.VibrationHelper;

/**
 * A count x count grid of points (0 = top left, row by row) on which the user draws a pattern.
 * Each drawing is compared with the answer; in "again" mode a wrong one shows in the error colour,
 * vibrates if asked, and counts towards the unmatch boundary.
 */
public class GestureLockViewGroup extends ViewGroup {

    public interface OnGestureLockViewListener {
        void onGestureStart();

        void onPathChanged(List<Integer> path);

        /** The boundary of wrong drawings was reached. */
        void onUnmatchExceedBoundary();

        void onGestureEvent(boolean matched, List<Integer> path);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private int count = 3;
    private int colorOn = Color.rgb(0, 173, 173);
    private int colorError = Color.rgb(230, 60, 60);
    private int colorInner = Color.rgb(200, 200, 200);
    private int colorOuter = Color.rgb(120, 120, 120);
    private int boundary = 4;
    private int mismatches;
    private int[] answer = new int[0];
    private boolean again = true;
    private boolean vibrate;
    private boolean hidePath;
    private boolean error;
    private float fingerX = -1, fingerY = -1;
    private OnGestureLockViewListener listener;

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Attributes override the defaults. Note that color_finger_up sets the error colour and
        // tryTimes sets the mismatch boundary.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GestureLockViewGroup);
        colorOn = a.getColor(R.styleable.GestureLockViewGroup_color_finger_on, colorOn);
        colorError = a.getColor(R.styleable.GestureLockViewGroup_color_finger_up, colorError);
        colorInner = a.getColor(R.styleable.GestureLockViewGroup_color_no_finger_inner_circle, colorInner);
        colorOuter = a.getColor(R.styleable.GestureLockViewGroup_color_no_finger_outer_circle, colorOuter);
        count = a.getInt(R.styleable.GestureLockViewGroup_count, count);
        boundary = a.getInt(R.styleable.GestureLockViewGroup_tryTimes, boundary);
        a.recycle();
    }

    /** Style 1 draws the idle points in white, for a dark background. */
    public void setStyle(int style) {
        // Any other style value leaves the colours as they are and only redraws.
        if (style == 1) {
            colorInner = Color.WHITE;
            colorOuter = Color.argb(128, 255, 255, 255);
        }
        invalidate();
    }

    public void setAnswer(int[] answer) {
        this.answer = answer;
    }

    public void setUnMatchExceedBoundary(int boundary) {
        this.boundary = boundary;
        // A new boundary also restarts the mismatch count.
        mismatches = 0;
    }

    public void setVibrator(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** True hides the drawn path. */
    public void setPathHidden(boolean hide) {
        this.hidePath = hide;
    }

    /** True checks drawings against the answer; false takes any drawing without an error. */
    public void setAgain(boolean again) {
        this.again = again;
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Always square. The side is the width when the height is unspecified or 0, else the
        // smaller of the two: 1080x1500 gives 1080.
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || h == 0 ? w : Math.min(w, h);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    private float cell() {
        // One grid cell's side: a 900 px view with count 3 gives 300.
        return getWidth() / (float) count;
    }

    private float centerX(int node) {
        // Column is node % count and row is node / count. With count 3 and cell 300, node 5 is
        // column 2, row 1, centred at (750, 450).
        return (node % count + 0.5f) * cell();
    }

    private float centerY(int node) {
        return (node / count + 0.5f) * cell();
    }

    private int nodeAt(float x, float y) {
        for (int node = 0; node < count * count; node++) {
            // The hit radius is cell / 3, larger than the drawn radius of cell / 4. Centres are
            // one cell apart, so two hit circles never overlap and at most one point matches.
            if (Math.hypot(x - centerX(node), y - centerY(node)) < cell() / 3) {
                return node;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending clear from the last drawing so it cannot wipe the path being
                // started.
                removeCallbacks(clear);
                path.clear();
                error = false;
                if (listener != null) listener.onGestureStart();
                // fall through: the first touch may already be on a point
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                int node = nodeAt(fingerX, fingerY);
                // Only points under a sampled touch position are added. A point already in the
                // path is not added again, so each point appears once.
                if (node >= 0 && !path.contains(node)) {
                    path.add(node);
                    // The listener gets a copy, so the path it holds does not change as drawing
                    // goes on.
                    if (listener != null) listener.onPathChanged(new ArrayList<>(path));
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing fingerX stops the trailing line to the finger.
                fingerX = -1;
                // A touch that never hit a point ends without a result or a mismatch.
                if (!path.isEmpty()) {
                    finishGesture();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void finishGesture() {
        // A match needs the same length and the same order: with answer {0, 1, 2}, the path [0, 1,
        // 2] matches but [2, 1, 0] does not.
        boolean matched = path.size() == answer.length;
        for (int i = 0; matched && i < answer.length; i++) {
            matched = path.get(i) == answer[i];
        }
        // Copied before the delayed clear empties path.
        List<Integer> drawn = new ArrayList<>(path);
        // With again off, a wrong drawing shows no error and does not count.
        if (!matched && again) {
            error = true;
            if (vibrate) new VibrationHelper(getContext()).vibrate();
        }
        if (listener != null) listener.onGestureEvent(matched, drawn);
        // The increment runs only for a wrong drawing in again mode. With boundary 4, the fourth
        // wrong drawing fires the callback after onGestureEvent and sets the count back to 0.
        if (!matched && again && ++mismatches >= boundary) {
            mismatches = 0;
            if (listener != null) listener.onUnmatchExceedBoundary();
        }
        // The finished drawing stays on screen for 500 ms before clear resets it.
        postDelayed(clear, 500);
    }

    private final Runnable clear = new Runnable() {
        @Override
        public void run() {
            path.clear();
            error = false;
            invalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        // Points are drawn at a quarter of a cell, with an inner dot a third of that size.
        float radius = cell() / 4;
        paint.setStyle(Paint.Style.FILL);
        for (int node = 0; node < count * count; node++) {
            // With the path hidden, visited points are drawn like untouched ones.
            boolean on = path.contains(node) && !hidePath;
            paint.setColor(on ? (error ? colorError : colorOn) : colorOuter);
            canvas.drawCircle(centerX(node), centerY(node), radius, paint);
            paint.setColor(colorInner);
            canvas.drawCircle(centerX(node), centerY(node), radius / 3, paint);
        }
        if (hidePath || path.isEmpty()) {
            return;
        }
        paint.setColor(error ? colorError : colorOn);
        // drawLine uses the stroke width even in FILL style, so lines are a quarter of the point
        // radius wide.
        paint.setStrokeWidth(radius / 4);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(centerX(path.get(i - 1)), centerY(path.get(i - 1)), centerX(path.get(i)), centerY(path.get(i)), paint);
        }
        // While the finger is down, a line follows it from the last point reached.
        if (fingerX >= 0) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
    }
}
