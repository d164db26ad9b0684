/*
 * Shows one TextView per page of a ViewPager inside a horizontally scrolling LinearLayout. A tap
 * on a title selects that page. setViewPager attaches a page listener: scrolling stores the
 * position and fraction and redraws, and selection restyles the titles. onDraw paints the
 * background, the indicator blended between the current and next title, the underline, and the
 * dividers. It paints straight onto the scroll view's canvas under the titles. Style setters
 * either redraw or restyle the existing titles; tabLayoutParams decides whether the titles share
 * the width equally or wrap their text.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of page titles for a ViewPager: a tap opens that page, and an indicator under the titles
 * follows the pager as it scrolls.
 */
public class SlidingTab extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;
    private boolean shouldExpand;
    private int dividerColor = 0x1A000000;
    private int underlineColor = 0x1A000000;
    private int underlineHeight = 2;
    private int indicatorColor = 0xFF666666;
    private int indicatorHeight = 8;
    private int textSize = 12;
    private int textColor = 0xFFDDDDDD;
    private int selectedTextColor = 0xFFFFFFFF;
    private int tabColor = Color.TRANSPARENT;

    public SlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the container to the view's width when the titles are narrower.
        // Without setWillNotDraw(false), a ViewGroup skips onDraw and nothing but the titles would
        // appear.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to below 1 while moving towards position + 1; onDraw
                // uses it to slide the indicator.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Clearing the offset snaps the indicator onto the selected title until the next
                // scroll event.
                currentOffset = 0f;
                updateTabStyles();
            }
        });
        // Titles are rebuilt from the adapter, so calling this again after the adapter changes
        // refreshes them.
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            // Each listener captures its own final index, so each title opens its own page.
            tab.setOnClickListener(v -> this.pager.setCurrentItem(position));
            tabsContainer.addView(tab, tabLayoutParams());
        }
        // Starts the indicator on the pager's current page rather than the first.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // textSize is in pixels, not sp, because of COMPLEX_UNIT_PX.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Before a pager is set, every title gets the unselected colour.
            tab.setTextColor(pager != null && i == pager.getCurrentItem() ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        paint.setColor(tabColor);
        // Fills the container's full width, which can exceed the visible width when the titles
        // scroll.
        canvas.drawRect(0, 0, tabsContainer.getWidth(), height, paint);
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Interpolates both edges towards the next title. With the current title at 0-100, the
        // next at 100-250 and offset 0.4, the indicator runs from 40 to 160. The last title has no
        // next one, so it is skipped.
        if (currentOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(underlineColor);
        // The underline is drawn after the indicator, so where they overlap the underline colour
        // is on top.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        paint.setColor(dividerColor);
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            // A 1 px divider from a quarter to three quarters of the height at the right edge of
            // each title except the last.
            canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + 1, height * 3 / 4f, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Applies the new mode to the titles already built; titles built later get it from
            // tabLayoutParams.
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Width 0 with weight 1 gives each title an equal share of the container; otherwise each
        // title is as wide as its text.
        return shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabStyles();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setTabColor(int tabColor) {
        this.tabColor = tabColor;
        invalidate();
    }
}
