/*
 * Shows membership card backgrounds as cells with an image and a name, and passes a tap on a cell
 * to the caller with its position. Image height is set once per holder from the screen width given
 * to the constructor. Each cell's frame comes from the entry's isSel flag, which the caller
 * updates to move the single selection.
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
import com.beltetor.petelves.android.ui.entity.LevelBackgroundInfo;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;

import java.util.List;

/**
 * 会员卡背景选择（两列）：背景图和名称，选中的加框，点一格由调用方单选
 */
public class LevelBackgroundAda extends RecyclerView.Adapter<LevelBackgroundAda.ViewHolder> {

    private Context mContext;
    /**
     * Only used to size the card image; it is in pixels, the same unit as the layout height it
     * sets.
     */
    private int mScreenWidth;
    private List<LevelBackgroundInfo.ContentBean.BackgroundBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public LevelBackgroundAda(Context context, int screenWidth, List<LevelBackgroundInfo.ContentBean.BackgroundBean> list) {
        this.mContext = context;
        this.mScreenWidth = screenWidth;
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_level_background_ada, parent, false));
        // 两列，卡片按银行卡比例
        ViewGroup.LayoutParams params = holder.iv_img.getLayoutParams();
        // mScreenWidth / 2 is integer division and then divided by 1.6, and the cast drops the
        // fraction. For example, 1080 gives 540 / 1.6 = 337.5, so 337; 1081 also gives 337.
        params.height = (int) (mScreenWidth / 2 / 1.6);
        holder.iv_img.setLayoutParams(params);
        // The whole cell takes the tap, and the position is read at click time through
        // getAdapterPosition.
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
        LevelBackgroundInfo.ContentBean.BackgroundBean bean = mList.get(position);
        // select_card_img is the placeholder drawable passed to the loader with the image address,
        // and the application context is used for loading.
        GlideRoundTransUtils.loadImg(mContext.getApplicationContext(), R.mipmap.select_card_img, holder.iv_img, bean.getImage());
        holder.tv_title.setText(bean.getName());
        // Set on every bind so a recycled cell drops the frame when its new entry is not selected.
        holder.itemView.setBackgroundResource(bean.isSel() ? R.drawable.white_bg_border : R.drawable.white_bg);
    }

    @Override
    public int getItemCount() {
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
