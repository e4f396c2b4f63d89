/*
 * Binds a list of child-category entries into rows that show each name with a checked or unchecked
 * mark, taken from the entry's isSelect flag, drawn to its left. The adapter never changes
 * isSelect itself. A tap on the title is only reported to the registered listener with the row's
 * current position. The caller must flip the flag and have the adapter redraw before the mark
 * changes.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ChildCategoryInfo;

import java.util.List;

/**
 * 盘点时右侧的子分类（第一行是“全部”）：勾选标记跟随 isSelect，点击（tv_title）由调用方切换
 */
public class RightTitleAda extends RecyclerView.Adapter<RightTitleAda.ViewHolder> {

    private Context mContext;
    /**
     * Same list object the caller passed in, not a copy; edits to it show only after the adapter
     * is notified.
     */
    private List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public RightTitleAda(Context context, int screenWidth, List<ChildCategoryInfo.ContentBean.ChildCategoryInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_right_title_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ChildCategoryInfo.ContentBean.ChildCategoryInfoBean bean = mList.get(position);
        holder.tv_title.setText(bean.getName());
        // Arguments are left, top, right, bottom; the 0s clear the other three sides, so the mark
        // sits only to the left of the name and a recycled row loses any old drawable.
        holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(bean.isSelect() ? R.mipmap.select_ture : R.mipmap.select_flase, 0, 0, 0);
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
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
