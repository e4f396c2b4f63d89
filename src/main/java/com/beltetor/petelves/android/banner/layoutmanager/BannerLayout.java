/*
 * Wraps a horizontal RecyclerView in a frame, with a row of dot indicators on top of it. A
 * PagerSnapHelper settles each swipe on one page, and currentIndex records which page is shown;
 * the scroll listener, the auto-play runnable and the dots all share it. Auto-play is a
 * self-reposting main-thread runnable that runs only while the view is attached, not touched and
 * holding more than one item. Attaching, touching, adapter changes and setAdapter all restart or
 * cancel it through restartAutoPlay, and data changes are picked up through a registered observer.
 */
package com.beltetor.petelves.android.banner.layoutmanager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.beltetor.petelves.android.utils.DensityUtil;

/**
 * 轮播图: 横向 RecyclerView 一次停一页 (居中), 每 4 秒自动翻到下一页, 最后一页后回到第一页;
 * 底部圆点指示当前页. 按住时暂停, 离开窗口时停止.
 */
public class BannerLayout extends FrameLayout {

    /** 点击轮播图某一页 */
    public interface OnBannerItemClickListener {
        void onBannerItemClick(View view, int position);
    }

    /**
     * Delay in milliseconds between page turns, and also before the first turn after each restart.
     */
    private static final long AUTO_PLAY_INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicatorContainer;
    /**
     * Bound to the main looper so the auto-play runnable always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView.Adapter adapter;
    private int currentIndex;
    private boolean attached, touching;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (canPlay()) {
                // Wraps around: with 3 items and currentIndex 2, next is 0, so the banner goes
                // back to the first page.
                int next = currentIndex + 1 < getItemCount() ? currentIndex + 1 : 0;
                smoothScrollTo(next);
                // The runnable reposts itself only after a turn. Once canPlay fails, the chain
                // stops until restartAutoPlay starts it again.
                handler.postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    /**
     * Covers full changes, insertions and removals. Each one rebuilds the dots, pulls currentIndex
     * back into range and restarts the timer.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The snapped page is read only once scrolling has settled, so currentIndex
                // follows user swipes without stepping through intermediate pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snap = snapHelper.findSnapView(layoutManager);
                    if (snap != null) {
                        int position = layoutManager.getPosition(snap);
                        if (position != RecyclerView.NO_POSITION) {
                            currentIndex = position;
                            refreshIndicator();
                        }
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorContainer, lp);
    }

    /** 设置每一页的 Adapter, 从第一页开始并开始自动轮播 */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer is removed from the old adapter so its changes no longer reach this banner.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        currentIndex = 0;
        onDataChanged();
        // 第一页居中
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                centerCurrent();
            }
        });
    }

    private int getItemCount() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    private void onDataChanged() {
        // Resets to the first page when the list shrank past the current one; for example, 5 items
        // at index 4 shrinking to 3 gives index 0. Otherwise the index stays.
        if (currentIndex >= getItemCount()) {
            currentIndex = 0;
        }
        buildIndicator();
        restartAutoPlay();
    }

    private boolean canPlay() {
        return attached && !touching && getItemCount() > 1;
    }

    private void restartAutoPlay() {
        // Removing first keeps at most one pending turn, however many times this is called.
        handler.removeCallbacks(autoPlay);
        if (canPlay()) {
            handler.postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    /** 平滑滚到 position 并让它居中 */
    private void smoothScrollTo(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the shift that brings the item's centre onto the RecyclerView's centre.
                // For a box of 0 to 1080 and an item spanning 100 to 500, it returns 540 - 300 =
                // 240.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
        // currentIndex and the dots change at once, before the scroll ends. The scroll listener
        // later confirms the index from the snapped view.
        currentIndex = position;
        refreshIndicator();
    }

    private void centerCurrent() {
        View snap = layoutManager.findViewByPosition(currentIndex);
        if (snap != null) {
            // Asks the snap helper how far the page is from its snapped position and jumps there
            // without animation. A zero distance needs no scroll.
            int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snap);
            if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                recyclerView.scrollBy(distance[0], distance[1]);
            }
        }
    }

    private void buildIndicator() {
        indicatorContainer.removeAllViews();
        int count = getItemCount();
        // With one item or none, the dots are hidden and none are created, matching canPlay, which
        // also needs more than one item.
        indicatorContainer.setVisibility(count > 1 ? VISIBLE : GONE);
        for (int i = 0; i < count && count > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorContainer.addView(dot, lp);
        }
        refreshIndicator();
    }

    private void refreshIndicator() {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The dot at currentIndex is solid white and the rest are a translucent white. New
            // drawables are made each time, so no drawable is shared between dots.
            shape.setColor(i == currentIndex ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorContainer.getChildAt(i).setBackgroundDrawable(shape);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches reach this before any child handles them, so a press anywhere in the banner
        // pauses auto-play. The release or cancel restarts it with a full interval.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                handler.removeCallbacks(autoPlay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                restartAutoPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached banner posts nothing, so no pending callback keeps referring to the view.
        attached = false;
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private int dp(int dp) {
        return DensityUtil.dp2px(getContext(), dp);
    }
}
