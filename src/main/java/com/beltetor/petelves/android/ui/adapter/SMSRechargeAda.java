/*
 * Shows SMS top-up packages as rows of message count and price, and reports a tap on each row's
 * buy area to one registered listener. Nothing is chosen or paid here; the listener gets the
 * tapped view and the holder's adapter position and decides what follows.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MessageInfoBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 短信充值套餐：条数、价格，点“购买”（ll_subBtn）交给调用方选择支付
 */
public class SMSRechargeAda extends RecyclerView.Adapter<SMSRechargeAda.ViewHolder> {

    private Context mContext;
    private List<MessageInfoBean.ContentBean.ChargeRuleInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SMSRechargeAda(Context context, List<MessageInfoBean.ContentBean.ChargeRuleInfoBean> list) {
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
        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_smsrecharge_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MessageInfoBean.ContentBean.ChargeRuleInfoBean bean = mList.get(position);
        // For num 500 the count reads "500条"; the price is then run through
        // StringUtils.formatTwoPlaceStr and given a ¥ prefix.
        holder.tv_num.setText(bean.getNum() + "条");
        holder.tv_price.setText("¥" + StringUtils.formatTwoPlaceStr(bean.getPrice()));
        // A new listener replaces the old one on every bind and reads getAdapterPosition at tap
        // time, so the index follows rows that have moved; it is RecyclerView.NO_POSITION (-1)
        // while the row is being removed.
        holder.ll_subBtn.setOnClickListener(new View.OnClickListener() {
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
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        TextView tv_num, tv_price;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
