/*
 * Lists the sales lines behind a staff member's commission: goods name with quantity, amount,
 * commission, order number and time, using the shared four-text row layout. A tap anywhere on a
 * row reaches the caller's listener with the row's position.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.EmployeeConsumeBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 店员销售明细：商品、数量、金额、提成、单号和时间
 */
public class EmployeeConsumeAda extends BaseLoadAda {

    private Context mContext;
    /**
     * A null list gives zero rows through getDataCount; otherwise rows are read by index in
     * onBindItem.
     */
    private List<EmployeeConsumeBean.ContentBean.ConsumeListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public EmployeeConsumeAda(Context context, int screenWidth, List<EmployeeConsumeBean.ContentBean.ConsumeListBean> list) {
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
        // This layout is shared with EmployeeCommissionAda, so its text view ids must stay the
        // same for both.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_title_text_ada, parent, false));
        // Taps on the whole row are sent on, and the index is read at click time through
        // getAdapterPosition.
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
        EmployeeConsumeBean.ContentBean.ConsumeListBean bean = mList.get(position);
        // The title joins the goods name and the formatted quantity with " ×", so a line with
        // quantity 3 reads as the name followed by the multiply sign and the formatted 3.
        holder.tv_title.setText(StringUtils.isStringNull(bean.getGoods_name()) + " ×" + StringUtils.formatStr(bean.getNum()));
        holder.tv_text1.setText("¥" + StringUtils.formatPrice(bean.getAmount()));
        // Order number and creation time share one line, separated by two spaces.
        holder.tv_text2.setText(StringUtils.isStringNull(bean.getOrder_no()) + "  " + StringUtils.isStringNull(bean.getCreate_time()));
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
