/*
 * Binds refund-goods rows showing a selection mark, picture, name, price, bought quantity and the
 * quantity to return. The select flag and editnum come from the bean, and the row never changes
 * them. Taps on the row body and on the minus and plus buttons all go to the OnItemClickListener
 * with the current position. The caller updates the bean and rebinds to show the change.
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
import com.beltetor.petelves.android.ui.entity.RefundInfo;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 退货商品：勾选（ll_subBtn）和退货数量加减（iv_addBtn / iv_reduceBtn）交给调用方
 */
public class RefundAda extends RecyclerView.Adapter<RefundAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; the caller changes select and editnum here and then notifies the adapter.
     */
    private List<RefundInfo> mList;
    private OnItemClickListener mOnItemClickListener;

    public RefundAda(Context context, int screenWidth, List<RefundInfo> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_refund_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        RefundInfo bean = mList.get(position);
        // The mark is set in both cases, so a recycled row never keeps the previous row's mark.
        holder.iv_select.setImageResource(bean.isSelect() ? R.mipmap.select_ture : R.mipmap.select_flase);
        GlideRoundTransUtils.loadImg(mContext, R.mipmap.commodity_error, holder.iv_img, bean.getPic());
        holder.tv_name.setText(StringUtils.isStringNull(bean.getGoods_name()));
        holder.tv_price.setText("¥" + StringUtils.formatTwoPlaceStr(bean.getPrice()));
        // Bought quantity is concatenated as is, without formatStr, unlike the price.
        holder.tv_buyNum.setText("已购：" + bean.getNum());
        // String.valueOf keeps the value as text; an int passed straight to setText would be read
        // as a string resource id.
        holder.tv_num.setText(String.valueOf(bean.getEditnum()));

        // One listener per bind for all three targets; the caller branches on the view id to
        // toggle, decrease or increase.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.ll_subBtn.setOnClickListener(listener);
        holder.iv_reduceBtn.setOnClickListener(listener);
        holder.iv_addBtn.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no goods.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, iv_reduceBtn, iv_addBtn;
        ImageView iv_select, iv_img;
        TextView tv_name, tv_price, tv_buyNum, tv_num;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_reduceBtn = view.findViewById(R.id.iv_reduceBtn);
            iv_addBtn = view.findViewById(R.id.iv_addBtn);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_buyNum = (TextView) view.findViewById(R.id.tv_buyNum);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
