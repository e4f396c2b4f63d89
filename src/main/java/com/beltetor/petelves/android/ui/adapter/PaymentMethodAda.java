/*
 * Binds payment methods into rows of icon and name. Each bean's isClick flag drives both the
 * icon's selected state and the name's colour. A tap on rb_playBtn passes the current adapter
 * position to the OnItemClickListener. The adapter changes no flags itself, so the caller updates
 * isClick on whichever beans it chooses and rebinds.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.PaymentMethod;

import java.util.List;

/**
 * 支付方式：图标是状态选择器，选中（isClick）的方式图标置为 selected 显示彩色；
 * 点击（rb_playBtn）由调用方决定选中哪些
 */
public class PaymentMethodAda extends RecyclerView.Adapter<PaymentMethodAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the caller flips isClick here and then notifies the adapter.
     */
    private List<PaymentMethod> mList;
    private OnItemClickListener mOnItemClickListener;

    public PaymentMethodAda(Context context, List<PaymentMethod> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_payment_method_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        PaymentMethod bean = mList.get(position);
        holder.iv_img.setImageResource(bean.getImg());
        // Selected state and name colour are both set on every bind, so a recycled row never keeps
        // another method's look.
        holder.iv_img.setSelected(bean.isClick());
        holder.tv_name.setText(bean.getName());
        holder.tv_name.setTextColor(bean.isClick() ? 0xFF1E88E5 : 0xFF333333);
        // Only rb_playBtn is clickable; the listener is rebuilt each bind and reads the position
        // when tapped.
        holder.rb_playBtn.setOnClickListener(new View.OnClickListener() {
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
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rb_playBtn;
        ImageView iv_img;
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            rb_playBtn = view.findViewById(R.id.rb_playBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
