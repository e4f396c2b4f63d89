/*
 * Slides the second child horizontally over the first to uncover it, driven by a ViewDragHelper. A
 * drag starts only from the left edge while the menu is closed, or anywhere on the main view while
 * it is open, and its position is clamped between 0 and range, the menu width. Drags, animated
 * settling and direct moves all pass through onMainMoved, which records mainLeft, reports onDrag,
 * and fires onOpen or onClose once on reaching either end. Animations repost settle every frame
 * until the helper stops, and onLayout reapplies mainLeft so the slid position survives a
 * relayout.
 */
package com.beltetor.petelves.android.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单: 第一个子控件是菜单(靠左, 在下层), 第二个子控件是主界面(在上层).
 * 从左边缘向右拖或 open() 时主界面右移菜单的宽度露出菜单; 打开时向左拖或点主界面, 以及 close(), 收起.
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpen();

        void onClose();

        /** percent: 0 收起 ~ 1 完全打开 */
        void onDrag(float percent);
    }

    private final ViewDragHelper dragHelper;
    private View menuView, mainView;
    private DragListener dragListener;
    /** 主界面当前左边位置, 0 ~ range */
    private int mainLeft;
    /**
     * Menu width, read in onLayout; stays 0 until the first layout.
     */
    private int range;
    /**
     * Changes only in onMainMoved when an end is reached, so onOpen and onClose do not repeat
     * while the view stays at that end.
     */
    private boolean opened;
    /**
     * The ACTION_DOWN point, recorded in onInterceptTouchEvent and used by onTouchEvent to tell a
     * tap from a drag.
     */
    private float downX, downY;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /** 打开菜单 */
    public void open() {
        slideTo(range);
    }

    /** 收起菜单 */
    public void close() {
        slideTo(0);
    }

    private void slideTo(int left) {
        if (mainView == null) {
            return;
        }
        // smoothSlideViewTo returns true while motion remains, and settle then keeps stepping the
        // view on each animation frame.
        if (getWidth() > 0 && dragHelper.smoothSlideViewTo(mainView, left, 0)) {
            ViewCompat.postOnAnimation(this, settle);
        } else {
            // 还没布局或已经在位: 直接放到位置
            moveMain(left);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order matters: index 0 becomes the menu and index 1 the sliding main view.
        if (getChildCount() < 2) {
            throw new IllegalStateException("DragLayout needs two children: the menu, then the main content");
        }
        menuView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // range is refreshed on every layout, and an open menu is pushed to the new full width.
        // The min clamps a shrunken menu: mainLeft 200 with a menu now 150 wide becomes 150.
        range = menuView.getWidth();
        if (opened) {
            mainLeft = range;
        }
        mainLeft = Math.min(mainLeft, range);
        // Overrides the position super.onLayout just gave the main view, so it stays slid out.
        mainView.layout(mainLeft, 0, mainLeft + mainView.getMeasuredWidth(), mainView.getMeasuredHeight());
    }

    private void moveMain(int left) {
        // offsetLeftAndRight moves by a delta: target 300 with the current left at 100 shifts it
        // by 200.
        mainView.offsetLeftAndRight(left - mainView.getLeft());
        onMainMoved(left);
    }

    /** 主界面位置变化: 通知拖动进度, 到头时通知打开/收起 */
    private void onMainMoved(int left) {
        mainLeft = left;
        // Example: range 300, left 150 gives 0.5. Before layout range is 0, so the percent is 0
        // instead of a division by zero.
        float percent = range > 0 ? (float) left / range : 0f;
        if (dragListener != null) {
            dragListener.onDrag(percent);
        }
        // The range > 0 check keeps a zero-width layout, where left 0 >= range 0, from counting as
        // open.
        if (range > 0 && left >= range && !opened) {
            opened = true;
            if (dragListener != null) {
                dragListener.onOpen();
            }
        } else if (left <= 0 && opened) {
            opened = false;
            if (dragListener != null) {
                dragListener.onClose();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // 打开时按在主界面上: 交给自己处理 (拖回或点一下收起)
        if (mainLeft > 0 && ev.getX() >= mainLeft) {
            dragHelper.shouldInterceptTouchEvent(ev);
            return true;
        }
        // Otherwise the helper decides, for example on a drag starting at the left edge.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper. Returning true keeps the rest of the gesture coming
        // here.
        dragHelper.processTouchEvent(event);
        // A tap on the main view closes an open menu: the pointer is lifted, the helper is idle,
        // and movement stayed under the touch slop on both axes.
        if (event.getAction() == MotionEvent.ACTION_UP && mainLeft > 0
                && dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE
                && Math.abs(event.getX() - downX) < dragHelper.getTouchSlop()
                && Math.abs(event.getY() - downY) < dragHelper.getTouchSlop()
                && event.getX() >= mainLeft) {
            close();
        }
        return true;
    }

    /** 逐帧把主界面移向目标位置 */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Returns true while the view is still moving, so the runnable reposts itself for the
            // next frame.
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(DragLayout.this, this);
            }
        }
    };

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // 收起时只能从左边缘拉出 (onEdgeDragStarted), 不和主界面里的横向滑动冲突
            return child == mainView && mainLeft > 0;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // Captures the main view directly, bypassing tryCaptureView, which would refuse it
            // while mainLeft is 0.
            dragHelper.captureChildView(mainView, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above zero lets the helper treat horizontal movement over children as a
            // drag.
            return range;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Example with range 300: left -20 becomes 0 and 350 becomes 300.
            return Math.max(0, Math.min(range, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Vertical movement is locked at 0.
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onMainMoved(left);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A rightward fling opens and a leftward one closes. With no velocity, the halfway
            // point decides: range 300 with mainLeft 160 opens, because 160 > 150.
            boolean open = xvel > 0 || (xvel == 0 && mainLeft > range / 2);
            if (dragHelper.settleCapturedViewAt(open ? range : 0, 0)) {
                ViewCompat.postOnAnimation(DragLayout.this, settle);
            }
        }
    }
}
