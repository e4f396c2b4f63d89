/*
 * Lists coupon redemption codes, each with a status label and a copy button. The numeric status
 * indexes STATES to get its label. Only taps on the copy button reach the listener, with the row's
 * current position.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.CouponCodeBean;

import java.util.List;

/**
 * 优惠券兑换码：兑换码、领取状态（tv_btn1）和“复制”（tv_btn2）
 */
public class CouponExchangeCodeAda extends RecyclerView.Adapter<CouponExchangeCodeAda.ViewHolder> {

    //status：0已使用 1未领取 2已领取（即兑换码页各筛选项发送的 search_type）
    private static final String[] STATES = {"已使用", "未领取", "已领取"};

    private Context mContext;
    private List<CouponCodeBean.ContentBean.CodesInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public CouponExchangeCodeAda(Context context, List<CouponCodeBean.ContentBean.CodesInfoBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_coupon_exchange_code_ada, parent, false));
        // Only tv_btn2 is wired; tv_btn1 shows the status and takes no taps through this adapter.
        holder.tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener is optional. The position is read at tap time and can be
                    // NO_POSITION (-1) while a row is being removed.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CouponCodeBean.ContentBean.CodesInfoBean bean = mList.get(position);
        holder.tv_code.setText(bean.getRedeem_code());
        // A status inside 0 to 2 picks its label, for example 1 gives STATES[1]. Anything else,
        // such as -1 or 3, gets an empty label instead of an ArrayIndexOutOfBoundsException.
        holder.tv_btn1.setText(bean.getStatus() >= 0 && bean.getStatus() < STATES.length ? STATES[bean.getStatus()] : "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_code, tv_btn1, tv_btn2;

        ViewHolder(View view) {
            super(view);
            tv_code = (TextView) view.findViewById(R.id.tv_code);
            tv_btn1 = (TextView) view.findViewById(R.id.tv_btn1);
            tv_btn2 = (TextView) view.findViewById(R.id.tv_btn2);
        }
    }
}
