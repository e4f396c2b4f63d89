/*
 * Supplies BaseLoadAda with payment-record rows for quick payment, member top-up and card-sale
 * lists. The title given to the constructor is compared with two fixed page titles to choose the
 * amount prefix, and any other title gets the generic payment prefix. Each row shows customer,
 * phone, amount, order number, payment type and time. A tap anywhere on the row reports the
 * current position to the OnItemClickListener.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.VipChargeInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 快捷支付、会员充值、次卡销售的流水：客户、单号、支付方式、金额、时间；金额的名称随页面标题
 */
public class QuickPaymentAda extends BaseLoadAda {

    private Context mContext;
    private List<VipChargeInfo.ContentBean.ChargeOrderListBean> mList;
    /**
     * Fixed at construction; onBindItem reads it on every bind to pick the amount label.
     */
    private String mTitle;
    private OnItemClickListener mOnItemClickListener;

    public QuickPaymentAda(Context context, int screenWidth, List<VipChargeInfo.ContentBean.ChargeOrderListBean> list, String title) {
        this.mContext = context;
        this.mList = list;
        this.mTitle = title;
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
        // A null list counts as zero records.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_quick_payment_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        VipChargeInfo.ContentBean.ChargeOrderListBean bean = mList.get(position);
        // An empty member name shows 散客 instead.
        h.tv_name.setText(StringUtils.isEmpty(bean.getMember_name()) ? "散客" : bean.getMember_name());
        h.tv_phone.setText(StringUtils.isStringNull(bean.getPhone()));
        String label;
        // Exact match: "会员充值" gives 充值：, "次卡销售" gives 售卡：, and null or any other title gives 收款：;
        // calling equals on the literal keeps a null title from throwing.
        if ("会员充值".equals(mTitle)) {
            label = "充值：";
        } else if ("次卡销售".equals(mTitle)) {
            label = "售卡：";
        } else {
            label = "收款：";
        }
        // The amount comes from getReal, formatted to two places after the label and ¥.
        h.tv_price.setText(label + "¥" + StringUtils.formatTwoPlaceStr(bean.getReal()));
        h.tv_orderNo.setText("单号：" + StringUtils.isStringNull(bean.getOrder_no()));
        h.tv_payType.setText(StringUtils.isStringNull(bean.getPay_type()));
        h.tv_time.setText(StringUtils.isStringNull(bean.getCreate_time()));
        // The whole row is the tap target, and the position is read when tapped.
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
        TextView tv_name, tv_phone, tv_price, tv_orderNo, tv_payType, tv_time;

        ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_orderNo = (TextView) view.findViewById(R.id.tv_orderNo);
            tv_payType = (TextView) view.findViewById(R.id.tv_payType);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
