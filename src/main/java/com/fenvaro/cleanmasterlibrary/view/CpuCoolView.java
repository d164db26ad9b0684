/*
 * Draws a level indicator from three bitmaps: a background image above a boundary line, a
 * foreground image below it, and a wave image whose top edge sits on the line. A ticker posted on
 * the view's Handler changes progress by 2 every 10 ms, bouncing between 20 and 100, and requests
 * a redraw each step, so the boundary sweeps up and down. The view sizes itself to the foreground
 * bitmap, and onDraw relies on the wave width and height that onMeasure stores.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import clean.phonecleaner.R;

import styleable.StyleableAttrs;

public class CpuCoolView extends View {
    public Bitmap backBitmap, frontBitmap, waveBitmap;
    public Paint fillPaint, textPaint;
    public BitmapShader backShader, frontShader;
    public Matrix shaderMatrix;

    /**
     * Direction of the next tick; the ticker overrides it at the bounds 20 and 100.
     */
    public boolean rising;
    public int progress = 0;
    public boolean animating;
    public Context context;
    public int waveBitmapWidth;
    public int viewHeight = 0;
    public Handler handler;
    public ProgressTicker progressTicker = new ProgressTicker();
    public boolean showText;

    public CpuCoolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.attrs);

        handler = new Handler();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(40);

        // Attribute slots read here: 0 front image, 1 wave image, 2 background image, 3 whether to
        // draw the caption, each with a default when unset.
        showText = typedArray.getBoolean(3, true);


        backBitmap = BitmapFactory.decodeResource(context.getResources(), typedArray.getResourceId(2, R.mipmap.animation02_01_bg01));
        frontBitmap = BitmapFactory.decodeResource(context.getResources(), typedArray.getResourceId(0, R.mipmap.animation02_01_bg05));
        waveBitmap = BitmapFactory.decodeResource(context.getResources(), typedArray.getResourceId(1, R.mipmap.animation02_01_bg));
        typedArray.recycle();
        // These shaders have no local matrix, so each bitmap is anchored at the view's top-left.
        // The rectangles in onDraw only choose which part shows, and CLAMP repeats edge pixels
        // past the bitmap's edge.
        backShader = new BitmapShader(backBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        frontShader = new BitmapShader(frontBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        shaderMatrix = new Matrix();
    }

    /**
     * Starts the level rising from its current progress; each tick reposts itself while animating.
     */
    public final void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;
        rising = true;
        handler.post(progressTicker);
    }

    /**
     * Clearing the flag also keeps a tick that is already running from posting the next one, since
     * the ticker reposts only while animating is true.
     */
    public final void stopAnimation() {
        animating = false;
        handler.removeCallbacks(progressTicker);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setShader(backShader);//渲染背景
        // The boundary sits at viewHeight * (100 - progress) / 100; with viewHeight 400 and
        // progress 20 it is at y = 320. The background fills above it, across the view's width.
        canvas.drawRect(0, 0, getWidth(), viewHeight * (100 - progress) / 100, fillPaint);
        fillPaint.setShader(frontShader);
        canvas.drawRect(0, viewHeight * (100 - progress) / 100, getRight(), viewHeight, fillPaint);
        // Centers the wave horizontally using the width cached in onMeasure; a 480 px wide view
        // and a 400 px wave give an x offset of 40.
        shaderMatrix.setTranslate((getWidth() - waveBitmapWidth) / 2, viewHeight * (100 - progress) / 100);//渲染流动图片
        canvas.drawBitmap(waveBitmap, shaderMatrix, fillPaint);

        if (showText) {
            // The caption is centered by subtracting half its measured width, with its baseline 50
            // px above the bottom edge.
            canvas.drawText(context.getString(R.string.scanning_CPU_status), getWidth() / 2 - textPaint.measureText(context.getString(R.string.scanning_CPU_status)) / 2, getHeight() - 50, textPaint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        waveBitmapWidth = waveBitmap.getWidth();
        // The added term is always 0, so the stored height and the measured size both equal the
        // foreground bitmap's, whatever the parent's measure specs ask.
        viewHeight = frontBitmap.getHeight() + (int) (60 * 0);

        setMeasuredDimension(frontBitmap.getWidth(), frontBitmap.getHeight() + (int) (60 * 0));

    }

    private class ProgressTicker implements Runnable {

        @Override
        public void run() {
            if (animating) {
                // Direction flips at or past either bound, so a level that starts below 20, such as
                // the initial 0, rises into the range instead of falling away.
                if (progress <= 20) {
                    rising = true;
                } else if (progress >= 100) {
                    rising = false;
                }
                // Worked case: at 98 while rising the result is 100; the next tick sees 100, turns
                // to falling and gives 98, and the descent runs to 20, where it turns again.
                if (rising)
                    progress += 2;
                else
                    progress -= 2;
                postInvalidate();//刷新画布
                handler.postDelayed(progressTicker, 10);

            }
        }

    }
}
