/*
 * Shows the sub-categories of one top-level category, picked by index pos from the full
 * classification list, as text rows with a ticked or unticked icon on the right. The list and
 * index are fixed at construction. Every count and bind reads mList.get(pos).getSub_category()
 * again, so the caller toggles isSlect on a bean and then notifies this adapter to redraw. Taps on
 * a row's title go to the registered listener with the row's current position.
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
 * 分类筛选右栏：第 pos 个一级分类下的子分类（首项为全选），点子分类（tv_title）由调用方勾选
 */
public class ClassSelectRightAda extends RecyclerView.Adapter<ClassSelectRightAda.ViewHolder> {

    private Context mContext;
    private List<Classification.ContentBean> mList;
    /**
     * Index into mList of the top-level category whose sub_category list is shown. There is no
     * setter, so showing another category needs a new adapter.
     */
    private int pos;
    private OnItemClickListener mOnItemClickListener;

    public ClassSelectRightAda(Context context, int screenWidth, List<Classification.ContentBean> list, int pos) {
        this.mContext = context;
        this.mList = list;
        this.pos = pos;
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_class_select_right_ada, parent, false));
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and with none set a tap does nothing. The position is
                // read at tap time rather than captured at bind, so it stays right after rows
                // move. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Classification.ContentBean.SubCategoryBean bean = mList.get(pos).getSub_category().get(position);
        holder.tv_title.setText(bean.getName());
        // Only the right-hand drawable is set; 0 in the other three slots means no drawable there.
        holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.isSlect() ? R.mipmap.select_ture : R.mipmap.select_flase, 0);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, for an index past the end (for example size 3 with pos 3) or
        // for a null sub-category list. This keeps onBindViewHolder from being reached with a bad
        // index.
        return mList == null || mList.size() <= pos || mList.get(pos).getSub_category() == null ? 0 : mList.get(pos).getSub_category().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
