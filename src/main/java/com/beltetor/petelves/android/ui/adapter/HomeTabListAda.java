/*
 * Fills the home-screen grid with one icon and title per ItemBean and passes a tap on a cell to
 * the caller with its position. It extends RecyclerView.Adapter directly instead of BaseLoadAda,
 * so it has only these data cells and implements getItemCount itself.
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

import java.util.List;

/**
 * 首页功能格子：图标和名称，点一格交给调用方按名称跳转
 */
public class HomeTabListAda extends RecyclerView.Adapter<HomeTabListAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; a null list gives a count of zero in getItemCount.
     */
    private List<ItemBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public HomeTabListAda(Context context, int screenWidth, List<ItemBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_home_tab, parent, false));
        // The whole cell takes the tap. The position is read at click time through
        // getAdapterPosition, and the caller decides where to go from the item at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
        ItemBean bean = mList.get(position);
        // getImg must return a drawable resource id, because it is passed straight to
        // setImageResource.
        holder.iv_img.setImageResource(bean.getImg());
        holder.tv_title.setText(bean.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
