/*
 * Fills the left column of a category filter with first-level categories and the number of
 * sub-categories selected in each. Tapping a title passes the title view and the holder's current
 * position to the owner's OnItemClickListener. Each bind reads the category's selected flag and
 * count to set the text and its highlight.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.Classification;

import java.util.List;

/**
 * 分类筛选左栏：一级分类及其已选子分类个数，点分类（tv_leftTitleBtn）切换右栏
 */
public class ClassSelectLeftAda extends RecyclerView.Adapter<ClassSelectLeftAda.ViewHolder> {

    private Context mContext;
    private List<Classification.ContentBean> mList;
    /**
     * Null until set; taps are ignored until a listener is registered.
     */
    private OnItemClickListener mOnItemClickListener;

    public ClassSelectLeftAda(Context context, int screenWidth, List<Classification.ContentBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_left_title_ada, parent, false));
        // Only the title view is clickable. The position is read at tap time, not captured at bind
        // time.
        holder.tv_leftTitleBtn.setOnClickListener(new View.OnClickListener() {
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        Classification.ContentBean bean = mList.get(position);
        // The count is shown only when it is above zero. For example, 2 selected gives "name(2)",
        // and 0 gives just the name.
        holder.tv_leftTitleBtn.setText(bean.getSelNum() > 0 ? bean.getName() + "(" + bean.getSelNum() + ")" : bean.getName());
        // 选中项白底蓝字
        holder.tv_leftTitleBtn.setBackgroundColor(bean.isSlect() ? 0xFFFFFFFF : 0xFFF5F5F5);
        holder.tv_leftTitleBtn.setTextColor(bean.isSlect() ? 0xFF1E88E5 : 0xFF333333);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_leftTitleBtn;

        ViewHolder(View view) {
            super(view);
            tv_leftTitleBtn = (TextView) view.findViewById(R.id.tv_leftTitleBtn);
        }
    }
}
