/*
 * Shows classification titles as toggleable chips. Each chip's background resource and text colour
 * follow the isSlect flag of its ItemBean. The adapter keeps no selection of its own and sets no
 * limit on how many chips are selected. A tap on the title passes the current position to the
 * listener, and the caller changes the flag and notifies the adapter.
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

import java.util.List;

/**
 * 分类多选（三列），点一项（tv_title）由调用方切换选中
 */
public class ClassificationSelectionAda extends RecyclerView.Adapter<ClassificationSelectionAda.ViewHolder> {

    private Context mContext;
    /**
     * Assigned, not copied, so flag changes the caller makes on these beans appear after a notify.
     */
    private List<ItemBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ClassificationSelectionAda(Context context, List<ItemBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_classification_selection_ada, parent, false));
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The position is read at tap time and can be
                // NO_POSITION (-1) for a row being removed.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemBean bean = mList.get(position);
        holder.tv_title.setText(bean.getTitle());
        // 选中项蓝框蓝字
        holder.tv_title.setBackgroundResource(bean.isSlect() ? R.drawable.white_bg_border : R.drawable.hui_yuanjiao);
        // Text colour is reset in both branches along with the background, so a recycled chip
        // never keeps another chip's selected look.
        holder.tv_title.setTextColor(bean.isSlect() ? 0xFF1E88E5 : 0xFF333333);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
