/*
 * Shows the left column of top-level shop categories as tappable text rows, with background and
 * text colours marking the selected one. The adapter only paints the isSlect flag stored on each
 * CategorysBean. A tap on the row text hands the current position to the registered listener.
 * Moving the highlight therefore means changing the flags on the beans and notifying the adapter.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ESettingBean;

import java.util.List;

/**
 * 电商栏目（左侧一级分类），点栏目（tv_leftTitleBtn）由调用方切换选中
 */
public class ClassTitleAda extends RecyclerView.Adapter<ClassTitleAda.ViewHolder> {

    private Context mContext;
    /**
     * The category beans are assigned, not copied, so the caller's edits to this same list show
     * after a notify call.
     */
    private List<ESettingBean.ContentBean.SettingInfoBean.CategorysBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ClassTitleAda(Context context, int screenWidth, List<ESettingBean.ContentBean.SettingInfoBean.CategorysBean> list) {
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
        holder.tv_leftTitleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The position is read at tap time and can be
                // NO_POSITION (-1) while a row is being removed.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ESettingBean.ContentBean.SettingInfoBean.CategorysBean bean = mList.get(position);
        holder.tv_leftTitleBtn.setText(bean.getName());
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
