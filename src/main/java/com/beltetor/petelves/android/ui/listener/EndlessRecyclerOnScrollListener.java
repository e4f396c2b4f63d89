/*
 * Detects when a RecyclerView comes to rest on its last item after a forward scroll. onScrolled
 * records the direction, and when the scroll state becomes idle, onScrollStateChanged checks the
 * last fully visible position and calls the subclass's onLoadMore.
 */
package com.beltetor.petelves.android.ui.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 上拉加载更多：列表向上滑动并停在最后一项完全可见时调用 onLoadMore（LinearLayoutManager 及其子类
 * GridLayoutManager）
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    // 最近一次滑动是否向上（手指上滑，内容往下翻）
    private boolean isSlidingUpward = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
            int itemCount = manager.getItemCount();
            // The itemCount > 0 guard matters: with no items, itemCount - 1 is -1, the same value
            // findLastCompletelyVisibleItemPosition returns when nothing is visible. With 20
            // items, position 19 fully visible triggers a load. Nothing tracks a load in progress,
            // so every such stop calls it again.
            if (itemCount > 0 && lastItemPosition == itemCount - 1 && isSlidingUpward) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 横向列表看 dx，纵向列表看 dy
        isSlidingUpward = dy > 0 || dx > 0;
    }

    /**
     * 滑到底部时加载下一页
     */
    public abstract void onLoadMore();
}
