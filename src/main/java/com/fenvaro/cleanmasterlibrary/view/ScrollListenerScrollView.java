/*
 * A ScrollView that resizes a header view, set with setHeaderView, as the user drags, tracking
 * finger position in a coordinate that carries over from one gesture to the next. DOWN and the
 * first MOVE of each gesture re-anchor the offsets, so the first MOVE contributes 0. Later MOVEs
 * add their travel to scrollPosition and keep the content at its top while the header is taller
 * than 0. On UP, a header taller than restScroll animates back over 300 ms, gestures longer than
 * 500 ms are delivered as a cancel, and flings are suppressed.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ScrollView;

/**
 * 滚动视图
 */
public class ScrollListenerScrollView extends ScrollView {

    /**
     * 按下时记录的触碰位置
     */
    public int lastTouchY = 0;
    /**
     * 上一次移动时的位置
     */
    public int offsetY = 0;
    /**
     * 位置变化的偏移值，因为上一次触碰位置改变后，下一次移动是相对于新的位置
     */
    public int scrollOffset = 0;
    /**
     * 本次移动的距离
     */
    public int deltaY = 0;
    /**
     * 偏移量
     */
    public int dragOffset = 0;
    /**
     * 滚动到的y轴位置
     */
    public int currentY = 0;
    /**
     * 头部视图松手后恢复的高度
     */
    public int restScroll = 0;
    /**
     * 头部视图当前的高度
     */
    public int scrollPosition = 0;
    /**
     * 头部视图高度下限的基准
     */
    public int maxScroll = 0;

    /**
     * 随拖动伸缩的头部视图
     */
    public ViewGroup headerView;

    /**
     * 第一次移动
     */
    public boolean firstMove = true;
    /**
     * 属性动画
     */
    public ValueAnimator animator;

    /**
     * 布局参数，包含宽度和高度
     */
    public ViewGroup.LayoutParams headerParams;

    /**
     * 开始触摸屏幕的时间
     */
    public long touchDownTime;

    /**
     * 移动的最后一个时间
     */
    public long lastMoveTime;

    /**
     * Resets the stretch state: the header's lower bound is 0 and it rests at 200dp.
     */
    public final void setHeaderView(ViewGroup viewGroup) {
        headerView = viewGroup;
        maxScroll = 0;
        // For example, a density of 2.0 gives a rest height of 400 px.
        restScroll = (int) (200 * getResources().getDisplayMetrics().density);
        scrollPosition = restScroll;
    }

    public ScrollListenerScrollView(Context paramContext,
                                    AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    public final void fling(int paramInt) {
        // Passes a velocity of 0, so lifting the finger mid-swipe does not carry the content
        // further.
        super.fling(0);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            //时间等于系统时间
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                lastTouchY = (int) ev.getY();
                // After this, lastTouchY + scrollOffset equals the previous offsetY, the base the
                // next deltaY is measured from.
                scrollOffset = offsetY - lastTouchY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastMoveTime = System.currentTimeMillis();
                if (firstMove) {
                    // Worked case: the last gesture ended with offsetY = currentY = 300. A DOWN at
                    // y 500 and a first MOVE at 510 give a dragOffset of -210 and an offsetY of
                    // 300, so deltaY is 0. A MOVE at 530 then gives an offsetY of 320 and a deltaY
                    // of 20.
                    dragOffset = currentY - (int) ev.getY();
                    firstMove = false;
                }
                // Reduces to the new offsetY minus the previous offsetY, the travel since the last
                // event.
                deltaY = (int) ev.getY() + dragOffset - (lastTouchY + scrollOffset);
                offsetY = (int) ev.getY() + dragOffset;
                scrollOffset = offsetY - lastTouchY;

                currentY = (int) ev.getY() + dragOffset;
                // The header takes the drag only while it is out or the content is at the top.
                if (null != headerView && (scrollPosition > maxScroll * 0 || getScrollY() == 0)) {
                    headerParams = headerView.getLayoutParams();
                    scrollPosition += deltaY;

                    // maxScroll * 0 is always 0, so the header height is floored at 0.
                    if (scrollPosition < maxScroll * 0)
                        scrollPosition = (int) (maxScroll * 0);

                    headerParams.height = scrollPosition;
                    headerView.setLayoutParams(headerParams);

                    if (scrollPosition > maxScroll * 0) {
                        // While the header is out, the content is held at its top, so further
                        // drags resize the header instead of scrolling.
                        fullScroll(FOCUS_UP);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A gesture with no MOVE keeps lastMoveTime from an earlier gesture, so the
                // difference is negative and the gesture counts as a click.
                boolean isClick = (lastMoveTime - touchDownTime > 500) ? false : true;
                firstMove = true;
                if (scrollPosition > maxScroll * 0
                        ) {
                    fullScroll(FOCUS_UP);
                }
                // Only a header stretched past its rest height springs back; one dragged shorter
                // keeps its new height.
                if (scrollPosition > restScroll) {
                    if (null != animator) {
                        animator.cancel();
                        animator = null;
                    }
                    animator = ValueAnimator.ofInt(scrollPosition, restScroll);
                    animator.setDuration(300);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int value = (Integer) animation.getAnimatedValue();
                            headerParams = headerView.getLayoutParams();
                            headerParams.height = value;
                            headerView.setLayoutParams(headerParams);
                        }
                    });
                    animator.start();
                    // Set to the end value right away; the animator only updates the layout
                    // height.
                    scrollPosition = restScroll;
                }
                if (isClick)
                    return super.dispatchTouchEvent(ev);

                // Long drags end as a cancel, so that child views and the scroll view reset without
                // an UP that would register as a click.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(ev);
                return true;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
