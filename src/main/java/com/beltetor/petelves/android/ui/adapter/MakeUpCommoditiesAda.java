/*
 * Lists the stock items that still need a count, showing each item's name, book stock and counted
 * quantity, plus a tick image driven by the bean's isSelect flag. Row taps go to the caller with
 * the current adapter position. The adapter never changes isSelect itself, so the caller must flip
 * the flag and rebind the row for the tick to change.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MakeUpCommoditiesInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 待补齐的盘点商品：勾选标记跟随 isSelect，点整行（ll_subBtn）由调用方切换
 */
public class MakeUpCommoditiesAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Shared with the caller by reference; the selection state lives in these beans, not in the
     * adapter.
     */
    private List<MakeUpCommoditiesInfo.ContentBean.StockInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public MakeUpCommoditiesAda(Context context, int screenWidth, List<MakeUpCommoditiesInfo.ContentBean.StockInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_make_up_commodities_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        MakeUpCommoditiesInfo.ContentBean.StockInfoBean bean = mList.get(position);
        // The image is set for both states, so a recycled row never keeps the previous item's
        // tick.
        h.iv_select.setImageResource(bean.isSelect() ? R.mipmap.select_ture : R.mipmap.select_flase);
        h.tv_name.setText(bean.getGoods_name());
        h.tv_stock.setText("账面库存：" + StringUtils.formatStr(bean.getStock()));
        h.tv_num.setText("盘点数量：" + StringUtils.formatStr(bean.getNum()));
        // The listener field is read at tap time, so a listener set after binding still takes
        // effect. getAdapterPosition gives the row's current index, not the one it had when bound.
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
     * Finds the tap area, tick and three labels once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        ImageView iv_select;
        TextView tv_name, tv_stock, tv_num;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
