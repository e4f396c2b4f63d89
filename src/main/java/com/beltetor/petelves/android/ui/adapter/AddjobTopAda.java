/*
 * Shows one checkbox per top-level permission, labelled with its tag and checked from its flag. A
 * click only reports the row's adapter position to the listener. The caller must update the bean's
 * flag, because every rebind sets the checkbox back from that flag.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ClerkInfoData;

import java.util.List;

/**
 * 职位权限：收银、订单、消息通知等一级开关，点击由调用方切换选中状态
 */
public class AddjobTopAda extends RecyclerView.Adapter<AddjobTopAda.ViewHolder> {

    private Context mContext;
    private List<ClerkInfoData.FatContentBean.GreatAuthorityBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public AddjobTopAda(Context context, List<ClerkInfoData.FatContentBean.GreatAuthorityBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_addjob_top_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ClerkInfoData.FatContentBean.GreatAuthorityBean bean = mList.get(position);
        holder.rb_topbtn.setText(bean.getTag());
        // The checked state comes only from isGreat_select. A click toggles the checkbox itself,
        // but if the caller leaves the flag unchanged, the next bind reverts it.
        holder.rb_topbtn.setChecked(bean.isGreat_select());
        // A new listener on each bind replaces the one left on a reused holder. The position is
        // read at click time and may be -1 (NO_POSITION) during an update.
        holder.rb_topbtn.setOnClickListener(new View.OnClickListener() {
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
        // A null list means no rows.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox rb_topbtn;

        ViewHolder(View view) {
            super(view);
            rb_topbtn = (CheckBox) view.findViewById(R.id.rb_topbtn);
        }
    }
}
