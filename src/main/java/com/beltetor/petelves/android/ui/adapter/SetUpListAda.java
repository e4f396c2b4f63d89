/*
 * Binds a list of ItemBean entries to settings-style rows with a title and a remark. A tap on any
 * row goes to one registered listener together with the row's current adapter position. The list
 * is held by reference and only read here.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 设置类列表：标题、右侧说明（如缓存大小）和箭头，点整行交给调用方
 */
public class SetUpListAda extends RecyclerView.Adapter<SetUpListAda.ViewHolder> {

    private Context mContext;
    private List<ItemBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SetUpListAda(Context context, int screenWidth, List<ItemBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_set_up_list_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ItemBean bean = mList.get(position);
        // The title is set as given, while the remark passes through StringUtils.isStringNull
        // first; both are rewritten on every bind, so a recycled row drops the previous entry's
        // text.
        holder.tv_title.setText(bean.getTitle());
        holder.tv_remarks.setText(StringUtils.isStringNull(bean.getRemarks()));
        // The listener field is read at tap time, so one set after binding still receives taps.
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
        // A null list yields zero rows, so onBindViewHolder is not reached for it.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_remarks;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_remarks = (TextView) view.findViewById(R.id.tv_remarks);
        }
    }
}
