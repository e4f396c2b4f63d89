/*
 * Shows a grid of column icons in one of two looks, chosen by type. Type 1 hides the title and
 * frames the selected cell; any other value, including 0, shows the icon with its title. Each
 * cell's image is loaded from the bean's pic through GlideRoundTransUtils. Taps on the cell
 * container pass the cell's current position to the registered listener. Selection lives in each
 * ItemBean, so the caller flips isSlect and notifies the adapter to repaint.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;

import java.util.List;

/**
 * 电商栏目图标格子。type 0：栏目列表，图标加名称，点一格（ll_subBtn）进入栏目设置；
 * type 1：图标选择，只显示图标，选中的一格加框。
 */
public class ClassTabListAda extends RecyclerView.Adapter<ClassTabListAda.ViewHolder> {

    private Context mContext;
    private List<ItemBean> mList;
    /**
     * Display mode: 1 for icon picking, anything else for the titled list. There is no setter, so
     * the mode holds for the adapter's whole life.
     */
    private int type;
    private OnItemClickListener mOnItemClickListener;

    public ClassTabListAda(Context context, int screenWidth, List<ItemBean> list, int type) {
        this.mContext = context;
        this.mList = list;
        this.type = type;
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_class_tab_list_ada, parent, false));
        holder.ll_subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The position is read at tap time and can be
                // NO_POSITION (-1) for a row that is being removed.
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
        GlideRoundTransUtils.loadImg(mContext.getApplicationContext(), R.mipmap.commodity_error, holder.iv_img, bean.getPic());
        // Only the exact value 1 takes the picking branch; for example 2 or -1 still show titles.
        if (type == 1) {
            holder.tv_title.setVisibility(View.GONE);
            // The framed or plain background is set on every bind, so a recycled holder never
            // keeps the frame of the cell it showed before.
            holder.ll_subBtn.setBackgroundResource(bean.isSlect() ? R.drawable.white_bg_border : R.drawable.white_bg);
        } else {
            holder.tv_title.setVisibility(View.VISIBLE);
            // The title is set only in the list mode, because in picking mode the view is gone.
            holder.tv_title.setText(bean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        ImageView iv_img;
        TextView tv_title;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
