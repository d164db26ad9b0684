/*
 * Draws a progress ring over the button while its state is PROGRESS. setProgress stores the value
 * and then chooses the state: IDLE at 0 or below, PROGRESS between, or, at 100 and above, it sets
 * morphing and hands the button to a ButtonResetter. onDraw turns the stored progress into the
 * sweep of a lazily built ArcProgressDrawable. Once morphing is set, setProgress only stores the
 * value and a fresh snapshot.
 */
package com.fenvaro.cleanmasterlibrary.dd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import app.spinner.ArcProgressDrawable;
import app.spinner.ButtonResetter;
import app.spinner.ButtonStateSnapshot;

/**
 * A button that shows its progress as a ring and, at 100, its complete text.
 */
public class CircularProgressButton extends Button {
    public static final int PROGRESS = 0, IDLE = 1, COMPLETE = 2, ERROR = 3;

    public CharSequence completeText;
    public boolean morphing;
    public int state = IDLE;
    public ButtonStateSnapshot stateSnapshot;

    private int progress;
    private int strokeColor = Color.WHITE;
    private ArcProgressDrawable progressDrawable;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the text given at inflation, since PROGRESS clears the visible text.
        completeText = getText();
        stateSnapshot = new ButtonStateSnapshot(this);
    }

    public int getProgress() {
        return progress;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        // Dropping the drawable makes the next PROGRESS draw rebuild it with the new colour.
        progressDrawable = null;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The snapshot is retaken before the morphing check, so it holds the new progress even
        // while morphing.
        stateSnapshot = new ButtonStateSnapshot(this);
        if (morphing) {
            return;
        }
        if (progress >= 100) {
            if (state != COMPLETE) {
                // Set before resetButton, so any later setProgress call returns at the morphing
                // check instead of starting a second reset.
                morphing = true;
                new ButtonResetter(this).resetButton();
            }
        } else if (progress > 0) {
            state = PROGRESS;
            // Empty text leaves only the ring visible inside the button.
            setText("");
        } else {
            state = IDLE;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state != PROGRESS) {
            return;
        }
        // The ring is a square of the smaller side, centred. For a 120x48 button: size 48, stroke
        // max(4, 2) = 4, bounds left 36, top 0, right 84, bottom 48.
        int size = Math.min(getWidth(), getHeight());
        if (progressDrawable == null) {
            progressDrawable = new ArcProgressDrawable(size, Math.max(4, size / 20), strokeColor);
            int left = (getWidth() - size) / 2;
            int top = (getHeight() - size) / 2;
            progressDrawable.setBounds(left, top, left + size, top + size);
        }
        // Float arithmetic keeps fractions: progress 25 gives a 90 degree sweep, 33 gives 118.8.
        progressDrawable.sweepAngle = 360f * progress / 100;
        progressDrawable.draw(canvas);
    }
}
