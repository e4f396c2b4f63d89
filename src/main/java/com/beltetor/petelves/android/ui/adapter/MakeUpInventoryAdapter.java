/*
 * Shows each item of a stock-count sheet with its book stock, its counted quantity and the
 * difference between them, labelled as a gain, a loss or level. Rows come from the list given to
 * the constructor and are bound through BaseLoadAda's hooks. Tapping a row reports its current
 * adapter position to the caller's listener.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.StockInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 盘点单的商品：账面库存、盘点数量和盈亏数
 */
public class MakeUpInventoryAdapter extends BaseLoadAda {

    private Context mContext;
    /**
     * Held by reference; a null list counts as zero rows.
     */
    private List<StockInfo.ContentBean.StockInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public MakeUpInventoryAdapter(Context context, int screenWidth, List<StockInfo.ContentBean.StockInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_make_up_inventory_adapter, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        StockInfo.ContentBean.StockInfoBean bean = mList.get(position);
        h.tv_name.setText(bean.getGoods_name());
        h.tv_stock.setText("账面：" + StringUtils.formatStr(bean.getStock()));
        h.tv_num.setText("盘点：" + StringUtils.formatStr(bean.getNum()));
        // The difference is counted minus book: counted 12 against book 10 gives 2, shown as 盘盈 2,
        // and counted 8 against 10 gives -2.
        double diff = bean.getNum() - bean.getStock();
        if (diff > 0) {
            h.tv_diff.setText("盘盈 " + StringUtils.formatStr(diff));
        } else if (diff < 0) {
            // The sign is dropped for display, so the -2 above is shown as 盘亏 2 and only the label
            // carries the direction.
            h.tv_diff.setText("盘亏 " + StringUtils.formatStr(-diff));
        } else {
            // Only an exact zero difference reads as 持平.
            h.tv_diff.setText("持平");
        }
        // Taps report the position read when the tap happens, so the index stays correct after the
        // list changes.
        h.ll_subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Finds the tap area and the four labels once, when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        TextView tv_name, tv_stock, tv_num, tv_diff;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_diff = (TextView) view.findViewById(R.id.tv_diff);
        }
    }
}
