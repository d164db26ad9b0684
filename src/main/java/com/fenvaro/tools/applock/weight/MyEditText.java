/*
 * An EditText that draws a 2 px underline across its bottom edge before the normal text drawing
 * runs. The line is white while the field has focus and teal, rgb(0, 173, 173), otherwise.
 */
package com.fenvaro.tools.applock.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int lineColor;
        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        if (this.isFocused()) {
            lineColor = Color.parseColor("#ffffff");
        } else {
            lineColor = Color.rgb(0, 173, 173);
        }
        mPaint.setColor(lineColor);
        // The scroll offsets keep the line at the visible bottom while the text scrolls. It runs
        // from 2 px in from the left to 3 px in from the right, at height - 1 so the stroke stays
        // inside the view.
        canvas.drawLine(this.getScrollX() + 2, this.getHeight()
                        + this.getScrollY() - 1, getWidth() + this.getScrollX() - 3,
                this.getHeight() + this.getScrollY() - 1, mPaint);//横线
        super.onDraw(canvas);
    }
}
