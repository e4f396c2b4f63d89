/*
 * Shows supplier cards with name, contact person, phone and an enabled/disabled label. Gestures on
 * each card's ll_subBtn area go to one listener. A tap calls onItemClick with the tapped view,
 * while a long press calls onItemLongClick with the outer ll_subLongBtn view instead. Both pass
 * the holder's adapter position as read when the gesture happens.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.SupplierInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 供应商卡片：名称、联系人、电话、状态；点击（ll_subBtn）看详情，长按（ll_subLongBtn）删除
 */
public class SupplierManagementAda extends RecyclerView.Adapter<SupplierManagementAda.ViewHolder> {

    private Context mContext;
    private List<SupplierInfo.ContentBean.ResultsBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SupplierManagementAda(Context context, List<SupplierInfo.ContentBean.ResultsBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_supplier_management_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SupplierInfo.ContentBean.ResultsBean bean = mList.get(position);
        holder.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // Each label carries a fixed prefix and passes its value through StringUtils.isStringNull,
        // so every bind rewrites all texts of a reused card.
        holder.tv_linkman.setText("联系人：" + StringUtils.isStringNull(bean.getLinkman()));
        // In the state label that follows, only the string "2" reads as 停用; "1", any other value
        // and null all show 启用, and calling equals on the literal keeps a null state from
        // throwing.
        holder.tv_phone.setText("电话：" + StringUtils.isStringNull(bean.getPhone()));
        // state 1 启用，2 停用
        holder.tv_state.setText("2".equals(bean.getState()) ? "停用" : "启用");
        holder.ll_subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        // 内容区收到长按，按外层 ll_subLongBtn 交给调用方
        holder.ll_subBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    // Only the view argument is swapped; the position still comes from the holder
                    // at the moment of the long press.
                    mOnItemClickListener.onItemLongClick(holder.ll_subLongBtn, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the click handler on ll_subBtn does
                // not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subLongBtn, ll_subBtn;
        TextView tv_name, tv_linkman, tv_phone, tv_state;

        ViewHolder(View view) {
            super(view);
            // ll_subLongBtn is looked up only so the long-press handler can hand it to the caller;
            // it gets no listener of its own here.
            ll_subLongBtn = view.findViewById(R.id.ll_subLongBtn);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_linkman = (TextView) view.findViewById(R.id.tv_linkman);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
        }
    }
}
