/*
 * Shows the selected categories in column settings, one cell per category, with the name and the
 * number of sub-categories picked. It is a plain adapter with no paging footer and no click
 * handling, and it is used for display only.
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
 * 栏目设置里已选的分类（三列）：分类名和已选子分类个数，只作展示
 */
public class ClassSelectContentAda extends RecyclerView.Adapter<ClassSelectContentAda.ViewHolder> {

    private Context mContext;
    private List<Classification.ContentBean> mList;

    public ClassSelectContentAda(Context context, int screenWidth, List<Classification.ContentBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_class_select_content_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Classification.ContentBean bean = mList.get(position);
        // The count is always added, so a category with none picked shows "name(0)".
        holder.tv_title.setText(bean.getName() + "(" + bean.getSelNum() + ")");
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list.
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
