/*
 * Lists member balance transactions with BaseLoadAda's paging footer. Tapping anywhere on a row
 * reports that row's current position to the registered OnItemClickListener. Each bind reads one
 * record and shows its name, a signed amount whose sign and text color both depend on the record's
 * type, the order number and the creation time. The record list from the constructor is read
 * directly on every count and bind.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.BalanceRecord;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 会员余额流水：名称、金额（消费为负、充值为正）、单号和时间，点一行看流水详情
 */
public class BalanceFlowAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Null counts as zero rows; the base adapter still adds the footer row.
     */
    private List<BalanceRecord.ContentBean.OrderInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public BalanceFlowAda(Context context, int screenWidth, List<BalanceRecord.ContentBean.OrderInfoBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_title_text_ada, parent, false));
        // The whole row is the click target. Position is read when the tap happens, so it can be
        // NO_POSITION while the row is being removed.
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
        // The base class only sends data positions here, so this get always stays within the list.
        BalanceRecord.ContentBean.OrderInfoBean bean = mList.get(position);
        holder.tv_title.setText(bean.getName());
        // type：1消费 2充值
        holder.tv_text1.setText((bean.getType() == 1 ? "-" : "+") + StringUtils.isStringNull(bean.getMoney()));
        // The color is set on every bind, for both branches, so a recycled row never keeps the
        // previous record's color.
        holder.tv_text1.setTextColor(bean.getType() == 1 ? 0xFF333333 : 0xFFF44336);
        // Missing order numbers and times go through isStringNull instead of being set directly.
        holder.tv_text2.setText(StringUtils.isStringNull(bean.getOrder_no()));
        holder.tv_text3.setText(StringUtils.isStringNull(bean.getCreate_time()));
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
