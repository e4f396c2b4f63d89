/*
 * Lists a member's coupons with name, type, benefit text and expiry, bound through BaseLoadAda's
 * hooks and with no click handling. getContent builds the benefit text from the coupon's method
 * string, and that string decides which bean fields are shown.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.CardAndCouponBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 会员的优惠券：名称、优惠内容（折扣 / 满减 / 立减）、有效期
 */
public class CouponAda extends BaseLoadAda {

    private Context mContext;
    private List<CardAndCouponBean.ContentBean.CouponInfoBean> mList;

    public CouponAda(Context context, List<CardAndCouponBean.ContentBean.CouponInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected int getDataCount() {
        // Data row count for BaseLoadAda; a null list counts as zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // No listener is attached, so these rows are for display only.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_coupon_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CardAndCouponBean.ContentBean.CouponInfoBean bean = mList.get(position);
        holder.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        holder.tv_method.setText(StringUtils.isStringNull(bean.getMethod()));
        // The benefit line is rebuilt on every bind from the bean's current method and amounts.
        holder.tv_content.setText(getContent(bean));
        // The expiry date is shown after a fixed label, with the value passed through
        // StringUtils.isStringNull.
        holder.tv_time.setText("有效期至 " + StringUtils.isStringNull(bean.getExpiration_time()));
    }

    /**
     * 折扣券显示几折，满减券显示满多少减多少，立减券显示立减金额
     */
    private String getContent(CardAndCouponBean.ContentBean.CouponInfoBean bean) {
        // The method is matched against three exact strings, compared from the literal side so a
        // null method does not throw. Any other value, including null, gives an empty benefit
        // line.
        if ("折扣券".equals(bean.getMethod())) {
            return StringUtils.formatStr(bean.getDiscount()) + "折";
        } else if ("满减券".equals(bean.getMethod())) {
            // Built as the full label, the threshold, the reduce label and the reduction, with no
            // spaces in between.
            return "满" + StringUtils.isStringNull(bean.getFull()) + "减" + StringUtils.isStringNull(bean.get_reduce());
        } else if ("立减券".equals(bean.getMethod())) {
            return "立减¥" + StringUtils.isStringNull(bean.getNow_reduce_money());
        }
        return "";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_method, tv_content, tv_time;

        ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_method = (TextView) view.findViewById(R.id.tv_method);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
