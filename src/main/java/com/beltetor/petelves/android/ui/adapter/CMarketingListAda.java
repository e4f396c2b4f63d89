/*
 * Lists top-up promotion rules with BaseLoadAda's paging footer. One shared listener is attached
 * to the row area and to the enable/disable label. On a tap, it passes the tapped view and the
 * holder's current position to the owner's OnItemClickListener. Each bind shows the top-up and
 * bonus amounts, a status text, a toggle label, the member levels the rule applies to, and the end
 * time.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ChargeruleInfoBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 充值促销规则：点整行（ll_subCBtn）看详情，右滑出禁用/启用（iv_delCBtn）
 */
public class CMarketingListAda extends BaseLoadAda {

    private Context mContext;
    private List<ChargeruleInfoBean.ContentBean.RuleInfoBean> mList;
    /**
     * Null until set; taps are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public CMarketingListAda(Context context, int screenWidth, List<ChargeruleInfoBean.ContentBean.RuleInfoBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_c_marketing_list_ada, parent, false));
        // One listener serves both targets. The receiver tells them apart by the view it gets, and
        // the position is read at tap time.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.ll_subCBtn.setOnClickListener(click);
        holder.iv_delCBtn.setOnClickListener(click);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ChargeruleInfoBean.ContentBean.RuleInfoBean bean = mList.get(position);
        // For example, charge 100 with give 20 shows "充 ¥" and "送 ¥" with each amount formatted by
        // formatPrice.
        holder.tv_title.setText("充 ¥" + StringUtils.formatPrice(bean.getCharge_money()) + " 送 ¥" + StringUtils.formatPrice(bean.getGive_money()));
        // status：1开启 0停用
        holder.tv_text1.setText(bean.isIs_overdue() ? "已过期" : bean.getStatus() == 1 ? "进行中" : "已停用");
        // The label depends only on status, so an expired rule with status 1 still offers "禁用".
        holder.iv_delCBtn.setText(bean.getStatus() == 1 ? "禁用" : "启用");
        // Joins level names with "、". For example, levels A and B give "A、B".
        StringBuilder levels = new StringBuilder();
        if (bean.getLevel() != null) {
            for (int i = 0; i < bean.getLevel().size(); i++) {
                if (i > 0) levels.append("、");
                levels.append(bean.getLevel().get(i).getName());
            }
        }
        // A null or empty level list leaves the builder empty, so "默认等级" is shown instead.
        holder.tv_text2.setText("适用等级：" + (levels.length() > 0 ? levels.toString() : "默认等级"));
        // The end time goes through isStringNull before "截止 " is added in front.
        holder.tv_text3.setText("截止 " + StringUtils.isStringNull(bean.getEnd_time()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subCBtn;
        TextView tv_title, tv_text1, tv_text2, tv_text3, iv_delCBtn;

        ViewHolder(View view) {
            super(view);
            ll_subCBtn = view.findViewById(R.id.ll_subCBtn);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            iv_delCBtn = (TextView) view.findViewById(R.id.iv_delCBtn);
        }
    }
}
