/*
 * Binds filter options for a two-column grid, where each entity is one cell with an optional group
 * title and a selectable name. A cell whose entity has a title shows it. The cell beside it in the
 * same row keeps the title's space invisibly so both line up, and all other cells drop it.
 * Entities with show false become blank cells with no click handling. Taps on visible names reach
 * the OnItemClickListener with the current position, and the caller changes the selection flags
 * and rebinds.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.OrderSceenEntity;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 订单筛选（两列）：每组第一格上方显示组名，选中项蓝底白字；show 为 false 的是补位空格
 */
public class OrderSceenAda extends RecyclerView.Adapter<OrderSceenAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the caller changes selection flags here and then notifies the adapter.
     */
    private List<OrderSceenEntity> mList;
    private OnItemClickListener mOnItemClickListener;

    public OrderSceenAda(Context context, List<OrderSceenEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_order_sceen_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        OrderSceenEntity bean = mList.get(position);
        // 组名在组的第一格；同一行右边那格留出同样的高度
        if (!StringUtils.isEmpty(bean.getTitle())) {
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(bean.getTitle());
        } else if (position % 2 == 1 && !StringUtils.isEmpty(mList.get(position - 1).getTitle())) {
            holder.tv_title.setVisibility(View.INVISIBLE);
        } else {
            // GONE collapses the title space for cells with no titled neighbour; each branch sets
            // visibility explicitly because recycled holders keep their old state.
            holder.tv_title.setVisibility(View.GONE);
        }

        // Placeholder cells hide the name but still take a grid slot, so later cells keep their
        // columns. Clearing the listener stops a recycled holder from reporting taps for its old
        // row.
        if (!bean.isShow()) {
            holder.tv_name.setVisibility(View.INVISIBLE);
            holder.tv_name.setOnClickListener(null);
            return;
        }
        // Visibility is reset because a recycled holder may last have been a placeholder.
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.tv_name.setText(bean.getName());
        // Background and text colour are both set in each branch, so a recycled holder never keeps
        // the other state.
        if (bean.isSelection()) {
            holder.tv_name.setBackgroundResource(R.drawable.lan_yuanjiao);
            holder.tv_name.setTextColor(0xFFFFFFFF);
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.hui_yuanjiao);
            holder.tv_name.setTextColor(0xFF333333);
        }
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cells.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_name;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
