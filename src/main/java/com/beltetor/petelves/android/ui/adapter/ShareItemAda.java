/*
 * Shows goods that can be shared, one row per ShareGoodsBean with image, name, price and an
 * optional original price. Two gestures reach the same listener object. A tap on iv_del goes to
 * onItemClick, and a long press anywhere on the row goes to onItemLongClick, both with the row's
 * current adapter position.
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
import com.beltetor.petelves.android.ui.entity.ShareGoodsBean;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 上架成功的商品：图片、名称、售价、划线价，点“分享”（iv_del）交给调用方；长按一件交给 onItemLongClick（朋友圈分享）
 */
public class ShareItemAda extends RecyclerView.Adapter<ShareItemAda.ViewHolder> {

    private Context mContext;
    /**
     * Same list the caller passed; each bind reads its current contents.
     */
    private List<ShareGoodsBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ShareItemAda(Context context, int screenWidth, List<ShareGoodsBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_share_item_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ShareGoodsBean bean = mList.get(position);
        // Prefers the first entry of the pic list and falls back to img when pic is null or empty;
        // for pic ["a.jpg", "b.jpg"] the row loads "a.jpg", for an empty list it loads img.
        String pic = bean.getPic() != null && bean.getPic().size() > 0 ? bean.getPic().get(0) : bean.getImg();
        // R.mipmap.commodity_error is handed to GlideRoundTransUtils.loadImg together with the
        // chosen address for this row's ImageView.
        GlideRoundTransUtils.loadImg(mContext, R.mipmap.commodity_error, holder.iv_img, pic);
        holder.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        holder.tv_price.setText("¥" + StringUtils.isStringNull(bean.getPrice()));
        // An empty lineation price sets "" instead of skipping setText, so a recycled row does not
        // keep the previous item's original price; a value of 59 shows "原价¥59".
        holder.tv_lineationPrice.setText(StringUtils.isEmpty(bean.getLineation_price()) ? "" : "原价¥" + bean.getLineation_price());
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no click event follows it on the row.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View iv_del;
        ImageView iv_img;
        TextView tv_name, tv_price, tv_lineationPrice;

        ViewHolder(View view) {
            super(view);
            iv_del = view.findViewById(R.id.iv_del);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_lineationPrice = (TextView) view.findViewById(R.id.tv_lineationPrice);
        }
    }
}
