/*
 * Lists coupons, building a face value from the coupon type and showing the name, expiry, usage
 * count and status. A coupon counts as on sale only when its status is "1" and it is not overdue,
 * and that one flag drives both the status text and whether the swipe button reads 下架 or 删除. Taps
 * on the content area, the share button and that swipe button all go through one listener with the
 * row's current position. The caller tells them apart by the view.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.CouponBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 优惠券列表：券面（折扣/满减/立减）、名称、有效期、使用数量；点内容（ll_subYBtn）看详情，
 * 分享（iv_shareBtn），左滑出的按钮（iv_delYBtn）对上架中的券是下架、其余是删除
 */
public class YMarketingListAda extends BaseLoadAda {

    private Context mContext;
    private List<CouponBean.ContentBean.CouponInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public YMarketingListAda(Context context, int screenWidth, List<CouponBean.ContentBean.CouponInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_ymarketing_list_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        CouponBean.ContentBean.CouponInfoBean bean = mList.get(position);
        // The type string picks the face format and is also shown in tv_method. A type other than
        // the three known ones leaves the face blank. The switch needs this value to be non-null.
        String method = StringUtils.isStringNull(bean.getMethod());
        switch (method) {
            case "折扣券":
                h.tv_value.setText(StringUtils.isStringNull(bean.getDiscount()) + "折");
                break;
            case "满减券":
                // Full-reduction coupons show both amounts, so a full of 100 and a reduce of 20
                // give 满100减20.
                h.tv_value.setText("满" + StringUtils.isStringNull(bean.getFull()) + "减" + StringUtils.isStringNull(bean.getReduce()));
                break;
            case "立减券":
                h.tv_value.setText("立减" + StringUtils.isStringNull(bean.getNow_reduce_money()));
                break;
            default:
                h.tv_value.setText("");
                break;
        }
        h.tv_method.setText(method);
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        h.tv_time.setText("有效期至：" + StringUtils.isStringNull(bean.getExpiration_time()));
        // The raw numbers are joined without formatting, so 3 used of 50 shows 已使用 3/50.
        h.tv_amount.setText("已使用 " + bean.getUsed_amount() + "/" + bean.getTotal_amount());
        // "1" 上架
        boolean onSale = "1".equals(bean.getStatus()) && !bean.isIs_overdue();
        // Overdue takes precedence over status. An overdue coupon with status "1" reads 已过期, and
        // because onSale is false its button offers 删除.
        if (bean.isIs_overdue()) {
            h.tv_status.setText("已过期");
        } else {
            h.tv_status.setText(onSale ? "上架中" : "已下架");
        }
        // The button's text comes from onSale alone, so code handling iv_delYBtn must repeat the
        // same status-and-overdue check to know which action was shown.
        h.iv_delYBtn.setText(onSale ? "下架" : "删除");

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        h.ll_subYBtn.setOnClickListener(listener);
        h.iv_shareBtn.setOnClickListener(listener);
        h.iv_delYBtn.setOnClickListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subYBtn, iv_shareBtn;
        TextView tv_value, tv_method, tv_name, tv_time, tv_amount, tv_status, iv_delYBtn;

        ViewHolder(View view) {
            super(view);
            ll_subYBtn = view.findViewById(R.id.ll_subYBtn);
            iv_shareBtn = view.findViewById(R.id.iv_shareBtn);
            tv_value = (TextView) view.findViewById(R.id.tv_value);
            tv_method = (TextView) view.findViewById(R.id.tv_method);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            iv_delYBtn = (TextView) view.findViewById(R.id.iv_delYBtn);
        }
    }
}
