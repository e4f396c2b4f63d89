/*
 * Fills order rows with type, order number, customer, phone, goods summary, payment type, amount
 * received and time, taken from the list given to the constructor. Taps on the whole order and on
 * the phone text share one listener that passes the caller the tapped view and the row's current
 * adapter position. The caller must branch on the view to choose between opening details and
 * dialling.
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
 * 订单列表：点整单（ll_subBtn）看详情，点电话（tv_phoneBtn）拨打，都交给调用方
 */
public class OrderAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Held by reference; a null list counts as zero rows.
     */
    private List<OrderInfo.ContentBean.OrderInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public OrderAda(Context context, int screenWidth, List<OrderInfo.ContentBean.OrderInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_order_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        OrderInfo.ContentBean.OrderInfoBean bean = mList.get(position);
        h.tv_type.setText(StringUtils.isStringNull(bean.getType()));
        h.tv_orderNo.setText("单号：" + StringUtils.isStringNull(bean.getOrder_no()));
        // An empty or null member name falls back to the walk-in label 散客.
        h.tv_name.setText(StringUtils.isEmpty(bean.getMember_name()) ? "散客" : bean.getMember_name());
        // With no phone the button is hidden, and a hidden view takes no taps, so such rows report
        // only taps on the content area. VISIBLE is set in the other branch because a recycled row
        // may have been hidden earlier.
        if (StringUtils.isEmpty(bean.getPhone())) {
            h.tv_phoneBtn.setVisibility(View.GONE);
        } else {
            h.tv_phoneBtn.setVisibility(View.VISIBLE);
            h.tv_phoneBtn.setText(bean.getPhone());
        }
        // The goods name is followed by the total quantity, for example name  共2件.
        h.tv_goods.setText(StringUtils.isStringNull(bean.getGoods_name()) + "  共" + StringUtils.formatStr(bean.getNum()) + "件");
        h.tv_payType.setText(StringUtils.isStringNull(bean.getPay_type()));
        // The amount received is shown as the bean gives it, with only isStringNull applied and no
        // number format.
        h.tv_real.setText("实收：¥" + StringUtils.isStringNull(bean.getReal()));
        h.tv_time.setText(StringUtils.isStringNull(bean.getCreate_time()));

        // Built once per bind and shared by both views; the position is read when the tap happens,
        // not when the row is bound.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        h.ll_subBtn.setOnClickListener(listener);
        h.tv_phoneBtn.setOnClickListener(listener);
    }

    /**
     * Caches the tap area and eight labels; tv_phoneBtn is both a label and a tap target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        TextView tv_type, tv_orderNo, tv_name, tv_phoneBtn, tv_goods, tv_payType, tv_real, tv_time;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_orderNo = (TextView) view.findViewById(R.id.tv_orderNo);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phoneBtn = (TextView) view.findViewById(R.id.tv_phoneBtn);
            tv_goods = (TextView) view.findViewById(R.id.tv_goods);
            tv_payType = (TextView) view.findViewById(R.id.tv_payType);
            tv_real = (TextView) view.findViewById(R.id.tv_real);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
