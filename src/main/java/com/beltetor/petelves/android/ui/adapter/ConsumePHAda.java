/*
 * Shows the member spending ranking, one row per entry in list order, with rank, name, level,
 * total spent, phone and the goods and service split, bound through BaseLoadAda's hooks. The rank
 * comes from the row position, not from the data, so the list's order is taken as the ranking.
 * Taps anywhere on the row go to the listener with its current position.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.RankingConsumptionBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 会员消费排行：名次、会员、等级、电话、消费总额及商品/服务消费
 */
public class ConsumePHAda extends BaseLoadAda {

    private Context mContext;
    private List<RankingConsumptionBean.ContentBean.ConsumeInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ConsumePHAda(Context context, int screenWidth, List<RankingConsumptionBean.ContentBean.ConsumeInfoBean> list) {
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
        // Data row count for BaseLoadAda; a null list counts as zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_title_text_ada, parent, false));
        // The whole item view is clickable. The position is read at tap time and can be
        // NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        RankingConsumptionBean.ContentBean.ConsumeInfoBean bean = mList.get(position);
        // The rank is the bound position plus one, so the first entry reads "1. " and then the
        // name. The level is added in full-width brackets only when it is not empty. For example,
        // name A with level Gold gives "1. A（Gold）", and with no level just "1. A".
        holder.tv_title.setText((position + 1) + ". " + StringUtils.isStringNull(bean.getName())
                + (StringUtils.isEmpty(bean.getVip_level_name()) ? "" : "（" + bean.getVip_level_name() + "）"));
        // The total spent is the yen sign followed by formatPrice's text of the amount.
        holder.tv_text1.setText("¥" + StringUtils.formatPrice(bean.getAmount()));
        holder.tv_text2.setText(StringUtils.isStringNull(bean.getPhone()));
        // The goods and service amounts are formatted separately and joined by two spaces on one
        // line.
        holder.tv_text3.setText("商品 ¥" + StringUtils.formatPrice(bean.getGoods_amount()) + "  服务 ¥" + StringUtils.formatPrice(bean.getService_amount()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_text1, tv_text2, tv_text3;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        }
    }
}
