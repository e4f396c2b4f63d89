/*
 * Lists recommended count cards with name, number of uses and price. A tap on any row goes to a
 * single registered listener with that row's current adapter position. The adapter only reads the
 * list it was given and keeps no selection of its own.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MemberDetails;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 推荐的次卡：名称、次数、价格，点整行交给调用方
 */
public class SubCardMoreda extends RecyclerView.Adapter<SubCardMoreda.ViewHolder> {

    private Context mContext;
    private List<MemberDetails.ContentBean.MemberInfoBean.RecommendedCardBean> mList;
    /**
     * May stay null; taps are then ignored because each click handler checks it first.
     */
    private OnItemClickListener mOnItemClickListener;

    public SubCardMoreda(Context context, int screenWidth, List<MemberDetails.ContentBean.MemberInfoBean.RecommendedCardBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_sub_card_moreda, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MemberDetails.ContentBean.MemberInfoBean.RecommendedCardBean bean = mList.get(position);
        holder.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // A card with 10 uses reads "10次"; the price below is formatted by
        // StringUtils.formatTwoPlaceStr and prefixed with ¥.
        holder.tv_num.setText(bean.getNum() + "次");
        holder.tv_price.setText("¥" + StringUtils.formatTwoPlaceStr(bean.getPrice()));
        // Set again on each bind, replacing the handler from the row's previous item; the position
        // is read at tap time rather than captured, so it follows inserts and removals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        // Zero rows when the list is null.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_num, tv_price;

        ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
