/*
 * A pull-to-refresh layout that leaves horizontal drags to its children. onInterceptTouchEvent
 * records where each gesture starts. Once the finger has moved sideways past the touch slop and
 * further than it moved vertically, the layout stops intercepting for the rest of that gesture.
 * Whether the content is already at its top is asked of scrollUpChild when one is set, and
 * otherwise of the default check.
 */
package com.beltetor.petelves.android.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 只响应竖直下拉的 SwipeRefreshLayout: 横向拖动留给里面的控件 (轮播图、可侧滑的列表);
 * setScrollUpChild 指定据以判断"是否已在顶部"的滚动控件
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The system touch slop in pixels; sideways movement within it does not mark a gesture as
     * horizontal.
     */
    private final int touchSlop;
    private float startX, startY;
    private boolean horizontalDrag;
    private View scrollUpChild;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 这个控件还能往上滚时不触发下拉刷新 */
    public void setScrollUpChild(View view) {
        this.scrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            // canScrollVertically(-1) is true while the view can still scroll toward its top, and
            // that keeps the refresh from starting.
            return scrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture judged horizontal stays so until UP, CANCEL or the next DOWN resets
                // the flag, so the refresh never takes it over midway.
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // Example with a slop of 16: dx 20 and dy 10 is horizontal; dx 20 and dy 25 goes
                // on to the parent's own interception.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
