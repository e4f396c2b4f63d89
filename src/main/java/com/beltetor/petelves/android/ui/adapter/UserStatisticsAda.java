/*
 * Lists statistics rows of a name, a count and an amount, for either goods or users depending on
 * the isGoods flag given at construction. In goods mode each row shows an arrow and forwards taps
 * on ll_subBtn with its current position so the caller can open the sales detail. In user mode
 * rows have no click handler and no arrow. The same flag switches the count label between 销量 and
 * 数量.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ConsumeIinfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 商品或用户统计的一行：名称、数量、金额；商品统计的行可以点（ll_subBtn）看销售明细
 */
public class UserStatisticsAda extends BaseLoadAda {

    private Context mContext;
    private List<ConsumeIinfo.ContentBean.ConsumeInfoBean> mList;
    /**
     * Set only in the constructor, which lets onCreateItemHolder decide the click wiring and arrow
     * visibility once per holder instead of on every bind.
     */
    private boolean isGoods;
    private OnItemClickListener mOnItemClickListener;

    public UserStatisticsAda(Context context, List<ConsumeIinfo.ContentBean.ConsumeInfoBean> list, boolean isGoods) {
        this.mContext = context;
        this.mList = list;
        this.isGoods = isGoods;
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_user_statistics_ada, parent, false));
        // The listener is installed once per holder; it captures the holder rather than a position
        // and reads getAdapterPosition on each tap, so a recycled holder still reports the row it
        // currently shows.
        if (isGoods) {
            holder.ll_subBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
        // Arrow visibility is settled at creation too, so binding never has to touch it.
        holder.iv_arrow.setVisibility(isGoods ? View.VISIBLE : View.GONE);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ConsumeIinfo.ContentBean.ConsumeInfoBean bean = mList.get(position);
        holder.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // Only the label changes with the flag; the count itself is always formatted by formatStr,
        // and the amount by formatPrice with a ¥ prefix.
        holder.tv_num.setText((isGoods ? "销量：" : "数量：") + StringUtils.formatStr(bean.getNum()));
        holder.tv_price.setText("¥" + StringUtils.formatPrice(bean.getAmount()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, iv_arrow;
        TextView tv_name, tv_num, tv_price;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_arrow = view.findViewById(R.id.iv_arrow);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
