/*
 * Adds one footer row after the data rows of a paged list and shows the current load state in it.
 * Subclasses supply only the data count and the create and bind steps for data rows. The base
 * class routes each position and view type either to the footer or to those hooks. setLoadState
 * stores the state and redraws, and the footer text is chosen from that state on the next bind.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 分页列表的公共部分：数据行之后多一行加载状态（上拉加载更多 / 正在加载 / 没有更多），
 * 由 setLoadState 切换；数据行由子类创建和绑定。
 */
public abstract class BaseLoadAda extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are instance fields, reached through an adapter object, but they are constant values,
     * so they can still be used as switch labels.
     */
    public final int LOADING = 1;//正在加载
    public final int LOADING_COMPLETE = 2;//加载完成
    public final int LOADING_END = 3;//没有更多

    /**
     * -1 keeps the footer apart from data rows, which always use view type 0.
     */
    private static final int TYPE_FOOTER = -1;
    /**
     * Starts as LOADING_COMPLETE, so a new list shows "上拉加载更多" until the state changes.
     */
    private int loadState = LOADING_COMPLETE;

    /**
     * 设置底部加载状态：LOADING、LOADING_COMPLETE、LOADING_END
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every row, not just the footer, so the new footer text shows at once.
        notifyDataSetChanged();
    }

    //数据行数（不含底部状态行）
    protected abstract int getDataCount();

    protected abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index getDataCount. For example, with 5 records, positions 0–4 are
        // type 0 and position 5 is the footer.
        return position == getDataCount() ? TYPE_FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setGravity(Gravity.CENTER);
            // Padding values here are in pixels.
            text.setPadding(0, 24, 0, 24);
            text.setTextColor(0xFF999999);
            // A single-argument setTextSize uses sp.
            text.setTextSize(13);
            return new FootViewHolder(text);
        }
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The check uses the holder's class rather than the position, so it still works when the
        // data count has changed since the view type was chosen.
        if (holder instanceof FootViewHolder) {
            TextView text = (TextView) holder.itemView;
            switch (loadState) {
                case LOADING:
                    text.setText("正在加载...");
                    break;
                case LOADING_END:
                    text.setText("没有更多了");
                    break;
                // LOADING_COMPLETE and any unknown state value both show the load-more prompt.
                default:
                    text.setText("上拉加载更多");
                    break;
            }
            return;
        }
        onBindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count is always one more than the data, so an empty list still shows the footer.
        return getDataCount() + 1;
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        FootViewHolder(View view) {
            super(view);
        }
    }
}
