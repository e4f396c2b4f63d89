/*
 * A RecyclerView whose rows slide left to show the menu buttons at their end. A touch down picks
 * the row under the finger and measures its menu; a mostly horizontal drag past the touch slop is
 * taken over by startSlide, and onTouchEvent then scrolls that row, clamped between closed and
 * fully open. On release, fling speed or the half-open point chooses a target, and the Scroller
 * with the settle runnable animates the row there frame by frame. flingView, menuWidth and the
 * VelocityTracker are shared by all these steps, and detached rows are scrolled shut so recycled
 * views come back closed.
 */
package com.beltetor.petelves.android.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 行可以左滑露出删除等按钮的 RecyclerView.
 * 行的布局: 根是横向 LinearLayout, 第一个子控件是行内容 (layout_width="match_parent"),
 * 其后是固定宽度的按钮 (菜单), 平时在屏幕右侧之外; 左滑时整行向左滚动菜单的宽度.
 * 同一时间只有一行打开; 按到别的行或 closeMenu() 时收起.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Fling speed threshold in pixels per second, matching computeCurrentVelocity(1000) below.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /** 正在滑动或已打开的行 */
    private ViewGroup flingView;
    /**
     * Menu width of flingView, read at touch down from the widths laid out then; 0 disables
     * sliding.
     */
    private int menuWidth;
    /**
     * firstX/firstY are the touch-down point, used to tell a horizontal drag from a vertical one;
     * lastX is the previous x for step-by-step scrolling.
     */
    private float firstX, firstY, lastX;
    /**
     * True from the moment a drag is taken as a row slide until the finger lifts.
     */
    private boolean isSlide;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /** 收起打开的那一行 */
    public void closeMenu() {
        // Stops any running settle animation first; once aborted, computeScrollOffset returns
        // false and the runnable stops.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (flingView != null && flingView.getScrollX() != 0) {
            flingView.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Every event is fed to the tracker, so the velocity at release covers the whole gesture.
        obtainVelocity(e);
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running open/close animation where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                isSlide = false;
                View child = findChildViewUnder(x, y);
                // Touching the row that is already open keeps it open, so its buttons can be
                // tapped or it can be dragged shut.
                if (child != flingView) {
                    // 按到别的行: 先收起已打开的行
                    closeMenu();
                    // With no row under the finger, flingView is null and menuWidth 0, so no slide
                    // can start.
                    flingView = child instanceof ViewGroup ? (ViewGroup) child : null;
                    menuWidth = menuWidth(flingView);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSlide(e)) {
                    // Returning true intercepts the rest of the gesture from the row's children;
                    // later events go to onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** 横向拖动超过 touchSlop 且比竖向多: 开始滑动这一行 */
    private boolean startSlide(MotionEvent e) {
        float dx = Math.abs(e.getX() - firstX);
        float dy = Math.abs(e.getY() - firstY);
        // dx > dy leaves mostly vertical drags to the list's normal scrolling; menuWidth > 0 needs
        // the buttons to have been laid out.
        if (flingView != null && menuWidth > 0 && dx > touchSlop && dx > dy) {
            isSlide = true;
            // Restarting from the current x means the slop distance is not applied as a jump.
            lastX = e.getX();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        obtainVelocity(e);
        // 行本身不接收点击时, 移动事件不经过 onInterceptTouchEvent, 在这里判断
        if (!isSlide && e.getAction() == MotionEvent.ACTION_MOVE && startSlide(e)) {
            return true;
        }
        if (isSlide && flingView != null) {
            float x = e.getX();
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A leftward move gives a positive scroll. Example: menuWidth 200, scroll 150,
                    // finger 80px left, 230 is clamped to 200.
                    int scrollX = (int) (flingView.getScrollX() + lastX - x);
                    flingView.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                    lastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The tracker is non-null here because obtainVelocity ran at the top of this
                    // method.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    int current = flingView.getScrollX();
                    boolean open;
                    // A negative velocity is a leftward fling, which opens; a rightward one
                    // closes, whatever the position.
                    if (vx < -SNAP_VELOCITY) {
                        open = true;
                    } else if (vx > SNAP_VELOCITY) {
                        open = false;
                    } else {
                        // Below the speed threshold the position decides: with menuWidth 200, a
                        // release at 120 is ≥ 100, so it opens and animates the remaining 80px
                        // over 250ms.
                        open = current >= menuWidth / 2;
                    }
                    int target = open ? menuWidth : 0;
                    scroller.startScroll(current, 0, target - current, 0, 250);
                    postOnAnimation(settle);
                    isSlide = false;
                    releaseVelocity();
                    break;
            }
            // Every event of a slide is consumed so the RecyclerView does not also scroll the
            // list.
            return true;
        }
        // After an intercepted slide the up event arrives here instead of in
        // onInterceptTouchEvent, so the tracker must be released here too.
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseVelocity();
        }
        return super.onTouchEvent(e);
    }

    /** 逐帧把行滚向打开或收起的位置 */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Stops once the Scroller finishes or the row has been detached.
            if (scroller.computeScrollOffset() && flingView != null) {
                flingView.scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    /** 回收的行不能带着打开的状态去显示别的数据 */
    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        // Resets the scroll on every detached row, since a recycled view keeps its scrollX.
        if (child.getScrollX() != 0) {
            child.scrollTo(0, 0);
        }
        if (child == flingView) {
            // Dropping the reference also stops a running settle animation on this row.
            flingView = null;
            menuWidth = 0;
        }
    }

    /** 菜单宽度: 第一个子控件之后所有子控件的宽度 */
    private static int menuWidth(ViewGroup row) {
        if (row == null) {
            return 0;
        }
        int width = 0;
        // Starts at index 1 because child 0 is the row content; GONE buttons take no space, so
        // they are skipped.
        for (int i = 1; i < row.getChildCount(); i++) {
            View menu = row.getChildAt(i);
            if (menu.getVisibility() != GONE) {
                width += menu.getWidth();
            }
        }
        return width;
    }

    /**
     * Creates the tracker lazily from the pool the first time it is needed in a gesture.
     */
    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            // After recycle the tracker returns to the pool, so the field is cleared and the next
            // gesture obtains a new one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
