/*
 * A ListView that stretches an externally assigned header while the user drags. On each MOVE, the
 * finger's travel since the previous event is added to currentHeight, which is written into the
 * header's layout height. This happens either when the header is already open or when the list
 * sits exactly at its top. On UP, an open header animates back to restHeight over 300 ms, and
 * every event is still passed on to ListView's own handling.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ListView;

public class ScrollListenerListview extends ListView {
    public int touchDownY = 0;
    public int deltaY = 0;
    /**
     * Height the header animates to on release.
     */
    public int restHeight = 0;
    /**
     * Last height written to the header; any value other than 0 counts as open and routes MOVE
     * events to the header.
     */
    public int currentHeight = 0;
    public ViewGroup headerView;
    public ValueAnimator collapseAnimator;
    public ViewGroup.LayoutParams headerLayoutParams;
    public int maxHeight = 0;
    public Handler handler = new Handler();

    public ScrollListenerListview(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean flag) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, 100, flag);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // maxHeight * 0 is always 0, so this branch runs whenever the header is taller
                // than zero.
                if (currentHeight != (int) (maxHeight * 0)) {
                    // deltaY is measured from the previous event's position (touchDownY is moved on
                    // below), so the height follows the finger.
                    deltaY = (int) event.getY() - touchDownY;
                    // The list is disabled here and re-enabled 10 ms later, so each move of an
                    // open header disables it again briefly.
                    setEnabled(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setEnabled(true);
                        }
                    }, 10);
                    if (null != headerView) {
                        headerLayoutParams = headerView.getLayoutParams();
                        currentHeight += deltaY;
                        // Heights never go below 0: a currentHeight of 20 with a deltaY of -50
                        // gives 0, not -30.
                        if (currentHeight < (int) (maxHeight * 0)) {
                            currentHeight = (int) (maxHeight * 0);
                        }
                        headerLayoutParams.height = currentHeight;
                        headerView.setLayoutParams(headerLayoutParams);
                    }
                } else {
                    // At the top means the first adapter row is visible with its top flush with
                    // the list's top; an empty list never counts.
                    boolean isTop = (getChildAt(0) != null && getFirstVisiblePosition() == 0 && getChildAt(0).getTop() == 0);
                    if (isTop) {
                        deltaY = (int) event.getY() - touchDownY;
                        if (null != headerView) {
                            headerLayoutParams = headerView.getLayoutParams();
                            currentHeight += deltaY;
                            if (currentHeight < (int) (maxHeight * 0)) {
                                currentHeight = (int) (maxHeight * 0);
                            }
                            headerLayoutParams.height = currentHeight;
                            headerView.setLayoutParams(headerLayoutParams);
                        }
                    }

                }
                // Updated after every MOVE, so the next deltaY is relative to this event.
                touchDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A release at exactly the rest height enables the list at once instead of waiting
                // for the delayed re-enable.
                if (currentHeight == restHeight) {
                    setEnabled(true);
                }

                if (currentHeight != (int) (maxHeight * 0)) {
                    // A running animation is cancelled first so that two animators don't write the
                    // header height at the same time.
                    if (collapseAnimator != null) {
                        collapseAnimator.cancel();
                        collapseAnimator = null;
                    }
                    collapseAnimator = ValueAnimator.ofInt(currentHeight, restHeight);
                    collapseAnimator.setDuration(300);
                    collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            headerLayoutParams = headerView.getLayoutParams();
                            headerLayoutParams.height = value;
                            headerView.setLayoutParams(headerLayoutParams);
                        }
                    });
                    collapseAnimator.start();
                    // currentHeight takes the end value at once, and the animator only updates the
                    // layout, so a drag during the animation starts from restHeight.
                    currentHeight = restHeight;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                // On cancel the gesture is over, so the list is enabled again.
                setEnabled(true);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Passes through unchanged; the stretching happens in onTouchEvent.
        return super.dispatchTouchEvent(ev);
    }
}
