/*
 * An ExpandableListView that keeps a separate header view pinned over its top edge, with a
 * HeaderUpdateListener filling its content for the group of the first visible row. Installing the
 * listener supplies the header; onMeasure sizes it, onLayout and onScroll place it, dispatchDraw
 * paints it after the rows, and dispatchTouchEvent claims touches that fall within its vertical
 * span. The view always registers itself as its own scroll listener and forwards each scroll
 * callback to any listener set from outside.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 这是一个有着跟随标题栏的Expandable List
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    // 保存滚动事件的Listener
    public AbsListView.OnScrollListener externalScrollListener;
    // 保存标题栏的View
    public View headerView;
    // 保存标题栏的宽（View本身的宽，并不一定是显示出来的宽）
    public int headerWidth;
    // 保存标题栏的高（View本身的高，并不一定是显示出来的高）
    public int headerHeight;

    // 标题栏部位被按下的View
    public View pressedView;
    // 标题栏点中与否
    public boolean pressed = false;
    // 用于监听标题栏变化
    public HeaderUpdateListener headerUpdateListener;

    // 是否在点击标题栏时就全部展开或缩放项目
    public boolean clickToToggleGroup = true;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFadingEdgeLength(0);
        // 设置滚动事件，让标题栏在滚动时显示出来
        this.setOnScrollListener(this);
    }

    /**
     * 查找可点击的子View，找不到时返回father本身
     */
    public final View findClickableChild(View father, int x, int y) {
        View ret = null;
        if (father instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)father;
            int childCount = vg.getChildCount();
            boolean customDrawingOrder = isChildrenDrawingOrderEnabled();
            // Scans from the last child to the first, so that where children overlap the later one
            // wins. Hit bounds are inclusive on all four edges, and only direct children are
            // checked.
            for (int i = childCount - 1; i >= 0; i--) {
                View temp = vg.getChildAt(customDrawingOrder ? getChildDrawingOrder(childCount, i) : i);
                // 如果子View可点击
                if (temp.isClickable() && y >= temp.getTop() && y <= temp.getBottom() && x >= temp.getLeft() && x <= temp.getRight()) {
                    // 纪录这个子View
                    ret = temp;
                    break;
                }
            }
        }
        // With no clickable child under the point, father itself is returned, so callers get a
        // non-null view whenever father is non-null.
        return ret != null? ret : father;
    }

    /**
     * 绘制自身与绘制标题栏View
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null) {
            // Drawn after super.dispatchDraw so the header paints over the rows beneath it.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /**
     * 分配点击消息，若点中标题栏则交由标题栏
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        // 获取对应选项栏的位置，用于点击
        int itemnum = pointToPosition(x, y);

        // Touches outside the header's vertical span go to the list as usual. Inside it, every
        // event is consumed below, MOVE included, and none reach the rows.
        if (headerView == null || y < headerView.getTop() || y > headerView.getBottom()) {
            // 不在headerView范围内，发个普通的点击事件
            return super.dispatchTouchEvent(ev);
        }
        // 处理ACTION_DOWN事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 查找标题栏内可点击的（即标题栏上的按钮）子View
            pressedView = findClickableChild(headerView, x, y);
            // 标记状态
            pressed = true;
        // 处理ACTION_UP事件
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 查找子View
            View pressedView2 = findClickableChild(headerView, x, y);
            // 如果按下与抬起两次松开的View是同一个，则触发点击，否则取消
            if (pressedView2 == pressedView && pressedView.isClickable()) {
                // A click fires only when DOWN and UP land on the same clickable view. If the
                // header has no clickable child, both lookups return the header itself; when the
                // header is not clickable, the code falls through to toggling the group.
                pressedView.performClick();
                // 重绘标题栏区域
                invalidate(new Rect(0, 0, headerWidth, headerHeight));
            // 如果选了是点击就全部收缩或开展整组的
            } else if (clickToToggleGroup) {
                // 获取ExpandableListView对应的packedPosition
                long packedPosition = getExpandableListPosition(itemnum);
                // 获取真正的group位置
                int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
                // The group comes from the row under the touch point (itemnum), not from the
                // header's own group. The pressed flag requires this UP to follow a DOWN inside
                // the header.
                if (groupPosition != -1 && pressed) {
                    // 收缩或扩展current group下的所有item
                    if (this.isGroupExpanded(groupPosition)) {
                        this.collapseGroup(groupPosition);
                    } else {
                        this.expandGroup(groupPosition);
                    }
                }
            }
            // 重置选中状态
            pressed = false;
        }

        return true;
    }

    /**
     * 布局标题栏View
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView == null) {
            return;
        }
        top = headerView.getTop();
        // Keeps the header's current top, which onScroll may have set negative, while applying the
        // newly measured size, so a relayout does not snap a pushed header back.
        headerView.layout(0, top, headerWidth, top + headerHeight);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView == null) {
            return;
        }
        // 测量headerView，即标题栏的长宽。
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        // 记录标题栏View的长宽
        headerWidth = headerView.getMeasuredWidth();
        // These sizes bound every later header layout and the redraw rectangle after a click;
        // setOnHeaderUpdateListener resets both to 0 when the header is removed.
        headerHeight = headerView.getMeasuredHeight();
    }

    //下面是方法是对AbsListView中提供滚动监听接口的实现与调用
    @Override
    public final void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        headerUpdate:
        if (totalItemCount > 0 && headerView != null) {
            // 获取当前指向项目的分组ID
            int firstVisibleGroupPos = getFirstVisiblePosition();
            // Group of the first visible row; the header is updated for this group below.
            int groupPos = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(firstVisibleGroupPos));
            // 判断下一个可见项是否属于下一个分组
            if (ExpandableListView.getPackedPositionGroup(getExpandableListPosition(firstVisibleGroupPos + 1)) == (groupPos + 1)) {
                // Reached when the row after the first visible one belongs to the next group, so
                // the second child is the row that pushes the header.
                View view = getChildAt(1);
                if (view == null)
                    break headerUpdate;
                if (view.getTop() <= headerHeight) {
                    // Example: with a 60 px header and the next row's top at 40 px, delta is 20,
                    // so the header spans -20 to 40 and slides up with the row. At a top of 60 or
                    // more the header stays at 0.
                    int delta = headerHeight - view.getTop();
                    // 如果第二个分组推动第一组（离开屏幕上方），则悬浮标题栏（标题栏是Header）跟着上（下）移
                    headerView.layout(0, -delta, headerWidth, headerHeight - delta);//Header 上下跟随分组(Group)
                } else {
                    // 否则就让标题栏恢复普通的位置
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
            } else {
                headerView.layout(0, 0, headerWidth, headerHeight);
            }
            // 回调标题栏更新事件
            if (headerUpdateListener != null) {
                // Called on every scroll callback, not only when the group changes.
                headerUpdateListener.updateHeader(headerView, groupPos);
            }
        }
        // Forwarding runs whether or not a header exists, including when the break above skips the
        // header update.
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(listView, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView listview, int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(listview, scrollState);
        }
    }

    public void setOnHeaderUpdateListener(HeaderUpdateListener headerUpdateListener) {
        this.headerUpdateListener = headerUpdateListener;
        // 将标题栏View设为listener获取得到的
        if (headerUpdateListener == null) {
            // A null listener removes the header; with zero sizes, the drawing, layout and touch
            // code skips it.
            headerView = null;
            headerWidth = headerHeight = 0;
        } else {
            // The header is refreshed once right away for the group of the first visible row.
            // requestLayout then lets onMeasure and onLayout give it a size before the next draw.
            headerView = headerUpdateListener.getHeaderView();
            // 获取第一个可用的分组项目
            int groupPosition = ExpandableListView.getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
            // 回调更新标题栏
            headerUpdateListener.updateHeader(headerView, groupPosition);
            // 强制重绘
            requestLayout();
            postInvalidate();
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // 如果接收到外部设置的滚动事件（而非自己设的），保存为外部设置的滚动事件
        if (listener != this) { // 防止死循环
            // The constructor passes this, which leaves no external listener. Any other listener,
            // or null, becomes the forward target.
            this.externalScrollListener = listener;
        } else {
            this.externalScrollListener = null;
        }
        // 始终由自身处理滚动事件，再转发给外部设置的滚动事件
        super.setOnScrollListener(this);
    }

    @Override
    public final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean flag) {
        // Caps vertical overscroll at 200 px; setOverScrollMode below sets OVER_SCROLL_NEVER
        // whatever mode is requested.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, 200, flag);//限制纵向最大越界滚动距离
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 标题栏更新事件监听接口，回调时修改标题栏的内容
     */
    public static interface HeaderUpdateListener {
        /**
         * 获取标题栏的View对象
         *
         * @return 标题栏的View对象
         */
        public View getHeaderView();

        /**
         * 当标题栏需要变化时该方法被调用，用户可以在此时改变标题栏的内容
         *
         * @param headerView
         *            标题栏的View对象
         * @param groupPosition
         *            标题栏对应的组位置
         */
        public void updateHeader(View headerView, int groupPosition);
    }
}
