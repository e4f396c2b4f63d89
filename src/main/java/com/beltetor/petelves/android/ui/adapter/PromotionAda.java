/*
 * Binds top-up promotion rules into selectable cards showing the amounts, the eligible levels and
 * the end time. A bean's is_click flag picks a bordered or plain card background. A tap on the
 * card reports the current position to the OnItemClickListener, and the caller sets the flags and
 * refreshes the list.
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
 * 充值优惠活动：充多少送多少、适用等级、截止时间；选中的（isIs_click）加蓝框，点击（ll_promotionBtn）交给调用方
 */
public class PromotionAda extends RecyclerView.Adapter<PromotionAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the caller sets is_click on these beans and then notifies the adapter.
     */
    private List<ChargeruleInfoBean.ContentBean.RuleInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public PromotionAda(Context context, List<ChargeruleInfoBean.ContentBean.RuleInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_promotion_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ChargeruleInfoBean.ContentBean.RuleInfoBean bean = mList.get(position);
        // The background is set in both cases, so a recycled card drops any earlier border.
        holder.ll_promotionBtn.setBackgroundResource(bean.isIs_click() ? R.drawable.white_bg_border : R.drawable.white_bg);
        // Charge and give amounts each go through formatStr and are joined into one line.
        holder.tv_title.setText("充¥" + StringUtils.formatStr(bean.getCharge_money()) + " 送¥" + StringUtils.formatStr(bean.getGive_money()));
        // Joins level names with 、, e.g. levels A and B give A、B; a null or empty level list
        // leaves the builder empty, so the text falls back to 全部.
        StringBuilder level = new StringBuilder();
        if (bean.getLevel() != null) {
            for (int i = 0; i < bean.getLevel().size(); i++) {
                // The separator goes only between names, never before the first.
                if (i > 0) {
                    level.append("、");
                }
                level.append(bean.getLevel().get(i).getName());
            }
        }
        holder.tv_level.setText("适用等级：" + (level.length() > 0 ? level.toString() : "全部"));
        // A missing end time goes through isStringNull, so the prefix is always shown.
        holder.tv_time.setText("截止：" + StringUtils.isStringNull(bean.getEnd_time()));
        // Only the card container is clickable; the listener reads the position at tap time.
        holder.ll_promotionBtn.setOnClickListener(new View.OnClickListener() {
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
        // A null list counts as no rules.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_promotionBtn;
        TextView tv_title, tv_level, tv_time;

        ViewHolder(View view) {
            super(view);
            ll_promotionBtn = view.findViewById(R.id.ll_promotionBtn);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_level = (TextView) view.findViewById(R.id.tv_level);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
