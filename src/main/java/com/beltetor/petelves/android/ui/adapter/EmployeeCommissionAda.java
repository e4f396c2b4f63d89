/*
 * Lists staff members with their sales amount and commission in the shared four-text row layout,
 * and passes a tap anywhere on a row to the caller with its position. The label "销售额" is fixed
 * text written on every bind next to the amount.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.EmployeeCommissionBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 店员业绩：店员、销售额和提成，点一行看销售明细
 */
public class EmployeeCommissionAda extends BaseLoadAda {

    private Context mContext;
    /**
     * A null list gives zero rows through getDataCount; otherwise rows are read by index in
     * onBindItem.
     */
    private List<EmployeeCommissionBean.ContentBean.EmployeeCommissionListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public EmployeeCommissionAda(Context context, int screenWidth, List<EmployeeCommissionBean.ContentBean.EmployeeCommissionListBean> list) {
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
        // items_title_text_ada is the same layout EmployeeConsumeAda uses, so any change to its
        // text view ids affects both adapters.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_title_text_ada, parent, false));
        // The whole row (itemView) takes the tap, and the position is read with getAdapterPosition
        // when the click happens.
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
        EmployeeCommissionBean.ContentBean.EmployeeCommissionListBean bean = mList.get(position);
        holder.tv_title.setText(bean.getName());
        // The amount and the commission both go through formatPrice and get a currency sign in
        // front.
        holder.tv_text1.setText("¥" + StringUtils.formatPrice(bean.getAmount()));
        // Written on every bind, not once at creation, to match the other three fields of the
        // shared layout.
        holder.tv_text2.setText("销售额");
        holder.tv_text3.setText("提成 ¥" + StringUtils.formatPrice(bean.getCommission()));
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
