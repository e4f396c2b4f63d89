/*
 * Lists per-product sales figures for a BaseLoadAda-backed list. getDataCount gives the row count
 * from the held list, onCreateItemHolder inflates one row layout, and onBindItem fills name,
 * category, quantity sold and sales amount. A tap anywhere on a row goes to the registered
 * listener with the row's current adapter position.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ConsumDetailBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 销售明细：商品名、分类、销量、销售额
 */
public class SalesDetailsAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Kept by reference, so entries added to this same list are counted by getDataCount on its
     * next call.
     */
    private List<ConsumDetailBean.ContentBean.ConsumeInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SalesDetailsAda(Context context, int screenWidth, List<ConsumDetailBean.ContentBean.ConsumeInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_sales_details_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        ConsumDetailBean.ContentBean.ConsumeInfoBean bean = mList.get(position);
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        h.tv_category.setText(StringUtils.isStringNull(bean.getCategory_name()));
        // Quantity goes through StringUtils.formatStr and the amount through formatTwoPlaceStr,
        // each behind a fixed prefix; both are set on every bind, so a recycled row does not keep
        // the previous item's figures.
        h.tv_num.setText("销量：" + StringUtils.formatStr(bean.getNum()));
        h.tv_amount.setText("¥" + StringUtils.formatTwoPlaceStr(bean.getAmount()));
        // The listener on itemView covers the whole row; the field is checked at tap time, so a
        // listener set after binding still takes effect.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_category, tv_num, tv_amount;

        ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        }
    }
}
