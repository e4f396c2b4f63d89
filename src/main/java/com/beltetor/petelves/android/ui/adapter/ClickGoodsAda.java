/*
 * Shows a row of goods images, each in a square cell a quarter of the given screen width wide,
 * with a tick icon that follows the bean's select flag. Cell size is set once per holder from the
 * width passed in, while the image and tick are refreshed on every bind. Taps on the cell go to
 * the listener with the current position, so the caller can flip the flag and notify the adapter.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;

import java.util.List;

/**
 * 分享商品的图片横条：每张图一格，右上角勾选标记，点一格（fl_subBtn）由调用方切换选中
 */
public class ClickGoodsAda extends RecyclerView.Adapter<ClickGoodsAda.ViewHolder> {

    private Context mContext;
    /**
     * Width in pixels used to size cells; for example 1080 gives 270 by 270 cells.
     */
    private int mScreenWidth;
    private List<ShareGoodsBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ClickGoodsAda(Context context, int screenWidth, List<ShareGoodsBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_click_goods_ada, parent, false));
        // 一屏显示四张
        ViewGroup.LayoutParams params = holder.fl_subBtn.getLayoutParams();
        // Sizing happens at creation rather than at bind because every cell has the same size.
        // Integer division drops any remainder, for example 1082 / 4 = 270.
        params.width = mScreenWidth / 4;
        params.height = mScreenWidth / 4;
        holder.fl_subBtn.setLayoutParams(params);
        holder.fl_subBtn.setOnClickListener(new View.OnClickListener() {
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
        ShareGoodsBean bean = mList.get(position);
        GlideRoundTransUtils.loadImg(mContext.getApplicationContext(), R.mipmap.commodity_error, holder.iv_img, bean.getImg());
        // The tick is set in both states on each bind, so a recycled cell shows the flag of its
        // new bean.
        holder.iv_select.setImageResource(bean.isSelect() ? R.mipmap.select_ture : R.mipmap.select_flase);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View fl_subBtn;
        ImageView iv_img, iv_select;

        ViewHolder(View view) {
            super(view);
            fl_subBtn = view.findViewById(R.id.fl_subBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
        }
    }
}
