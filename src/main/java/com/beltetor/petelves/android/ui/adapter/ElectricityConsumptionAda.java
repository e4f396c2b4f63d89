/*
 * Lists a member's online-shop orders with order number, status label, goods summary, amount
 * received, time and payment type, and sends a tap on a row's ll_subBtn to the caller with that
 * row's position. Status codes are turned into text through the fixed STATES table, and a code
 * outside the table shows no label.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.OrderInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 会员电商消费订单：单号、状态、商品摘要、实收和时间，点整行（ll_subBtn）看订单详情
 */
public class ElectricityConsumptionAda extends BaseLoadAda {

    //电商订单状态
    private static final String[] STATES = {"已删除", "待支付", "待发货", "待取货", "配送中", "已完成", "已删除,未支付", "待成团", "已退款", "退款未成功", "退款申请中"};

    private Context mContext;
    /**
     * Read by index in onBindItem; a null list gives zero rows through getDataCount.
     */
    private List<OrderInfo.ContentBean.OrderInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ElectricityConsumptionAda(Context context, int screenWidth, List<OrderInfo.ContentBean.OrderInfoBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_electricity_consumption_ada, parent, false));
        // Only ll_subBtn is wired, so taps on other parts of the row reach the callback only if
        // they fall inside that view.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition is read at click time so the index still matches after
                    // inserts or removals; it is -1 while an adapter update is pending.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.ll_subBtn.setOnClickListener(click);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        OrderInfo.ContentBean.OrderInfoBean bean = mList.get(position);
        holder.tv_title.setText(StringUtils.isStringNull(bean.getOrder_no()));
        // The status code is used directly as an index into STATES, so the range check keeps a bad
        // code from throwing. For example, status 5 gives "已完成", while -1 or 11 gives an empty
        // label.
        holder.tv_text1.setText(bean.getStatus() >= 0 && bean.getStatus() < STATES.length ? STATES[bean.getStatus()] : "");
        // Builds the goods name, then the item count, then the amount received after a currency
        // sign, all on one line.
        holder.tv_text2.setText(StringUtils.isStringNull(bean.getGoods_name()) + "  共" + StringUtils.formatStr(bean.getNum()) + "件  实收 ¥" + StringUtils.isStringNull(bean.getReal()));
        // Creation time and payment type share the bottom line, separated by two spaces.
        holder.tv_text3.setText(StringUtils.isStringNull(bean.getCreate_time()) + "  " + StringUtils.isStringNull(bean.getPay_type()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        TextView tv_title, tv_text1, tv_text2, tv_text3;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        }
    }
}
