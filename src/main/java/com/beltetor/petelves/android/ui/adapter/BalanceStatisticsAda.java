/*
 * Lists members with a paging footer, showing either their stored balance or their count of punch
 * cards. The type string given to the constructor fixes which of the two this adapter shows for
 * all rows. Tapping a row reports the row's current position to the registered
 * OnItemClickListener. Each bind sets the member's name and phone, then fills the value text and
 * its label from the chosen type.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MemberBalanceBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 余额/次卡统计：会员名、电话和余额（type "balance"）或次卡张数（type "card"），点一行看会员详情
 */
public class BalanceStatisticsAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Read directly on every count and bind; null gives an empty list with only the footer.
     */
    private List<MemberBalanceBean.ContentBean.MemberListBean> mList;
    /**
     * Only the exact string "card" selects card counts. Any other value, including null, shows
     * balances.
     */
    private String type;
    private OnItemClickListener mOnItemClickListener;

    public BalanceStatisticsAda(Context context, int screenWidth, List<MemberBalanceBean.ContentBean.MemberListBean> list, String type) {
        this.mContext = context;
        this.mList = list;
        this.type = type;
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_title_text_ada, parent, false));
        // The whole row is the click target. The position is read at tap time, not captured at
        // bind time.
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
        MemberBalanceBean.ContentBean.MemberListBean bean = mList.get(position);
        holder.tv_title.setText(bean.getName());
        // The phone goes through isStringNull, so a missing phone is not set directly.
        holder.tv_text2.setText(StringUtils.isStringNull(bean.getPhone()));
        // Calling equals on the literal keeps a null type from throwing and sends it to the
        // balance branch.
        if ("card".equals(type)) {
            // For example, card_count 3 shows "3 张", with the label "次卡" on the line below.
            holder.tv_text1.setText(bean.getCard_count() + " 张");
            holder.tv_text3.setText("次卡");
        } else {
            // The balance is formatted with formatPrice after a "¥" sign, and the label becomes
            // "余额".
            holder.tv_text1.setText("¥" + StringUtils.formatPrice(bean.getBalance_money()));
            holder.tv_text3.setText("余额");
        }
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
