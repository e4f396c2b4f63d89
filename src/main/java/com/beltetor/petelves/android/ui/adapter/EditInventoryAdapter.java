/*
 * Shows one row per stock-count entry with its name, current stock and counted quantity, and
 * passes taps on the minus, quantity and plus controls to a listener supplied by the caller. The
 * adapter never changes a quantity itself: the caller edits the entries in mList and refreshes,
 * and onBindItem then reads each entry again by its position.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.InventoryEditInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 盘点编辑：每个商品的库存和盘点数量，加减（iv_reduceBtn、iv_addBtn）或点数量输入（et_num）
 */
public class EditInventoryAdapter extends BaseLoadAda {

    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to this list show up on the next bind; a null
     * list gives zero rows through getDataCount.
     */
    private List<InventoryEditInfo> mList;
    /**
     * Stays null until setOnItemClickListener is called, and taps made before then are dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public EditInventoryAdapter(Context context, int screenWidth, List<InventoryEditInfo> list) {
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
    protected int getDataCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_edit_inventory_adapter, parent, false));
        // One listener serves all three controls, and the receiver tells them apart by the view
        // passed in. The position is read with getAdapterPosition at click time so it stays
        // correct after rows move, but it can be RecyclerView.NO_POSITION (-1) while an update is
        // pending.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.iv_reduceBtn.setOnClickListener(click);
        holder.et_num.setOnClickListener(click);
        holder.iv_addBtn.setOnClickListener(click);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        InventoryEditInfo bean = mList.get(position);
        holder.tv_name.setText(bean.getName());
        // The bulk suffix is added only when is_bulk is exactly 1. Any other value, such as 0 or
        // 2, leaves the line as the stock prefix plus the formatted stock.
        holder.tv_stock.setText("库存：" + StringUtils.formatStr(bean.getStock()) + (bean.getIs_bulk() == 1 ? "（散装）" : ""));
        // Set on every bind because a recycled holder would otherwise still show the count of the
        // row it last displayed.
        holder.et_num.setText(StringUtils.formatStr(bean.getNum()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View iv_reduceBtn, iv_addBtn;
        TextView tv_name, tv_stock, et_num;

        ViewHolder(View view) {
            super(view);
            iv_reduceBtn = view.findViewById(R.id.iv_reduceBtn);
            iv_addBtn = view.findViewById(R.id.iv_addBtn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            et_num = (TextView) view.findViewById(R.id.et_num);
        }
    }
}
