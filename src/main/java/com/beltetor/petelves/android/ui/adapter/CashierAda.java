/*
 * Shows the cashier cart with a paging footer. Each row shows one product's picture, name, price
 * and quantity. One shared listener on the minus, quantity, plus and delete views passes the
 * tapped view and the holder's current position to the owner's OnItemClickListener. The adapter
 * does not change quantities itself; it only shows what the AddGoods entries hold on each bind.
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
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 收银台购物车：每行商品可加减、点数量输入（et_num），右滑出“删除”（iv_delBtn）
 */
public class CashierAda extends BaseLoadAda {

    private Context mContext;
    /**
     * The cart list is read on every count and bind, so the owner changes AddGoods entries and
     * then notifies to refresh.
     */
    private List<AddGoods> mList;
    private OnItemClickListener mOnItemClickListener;

    public CashierAda(Context context, int screenWidth, List<AddGoods> list) {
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
    protected int getDataCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_cashier_ada, parent, false));
        // All four buttons share this listener. The receiver tells them apart by the view passed
        // in, and the position is read at tap time.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.iv_reduceBtn.setOnClickListener(click);
        // Tapping the quantity is sent as an ordinary item click on et_num rather than handled
        // here.
        holder.et_num.setOnClickListener(click);
        holder.iv_addBtn.setOnClickListener(click);
        holder.iv_delBtn.setOnClickListener(click);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        AddGoods bean = mList.get(position);
        // The product picture is loaded with R.mipmap.commodity_error passed as the fallback
        // resource.
        GlideRoundTransUtils.loadImg(mContext.getApplicationContext(), R.mipmap.commodity_error, holder.iv_img, bean.getPic());
        holder.tv_name.setText(bean.getName());
        // The price is shown as "¥" followed by formatPrice's output.
        holder.tv_price.setText("¥" + StringUtils.formatPrice(bean.getPrice()));
        // The quantity is rewritten on every bind, so a recycled row shows the current entry's
        // count.
        holder.et_num.setText(StringUtils.formatStr(bean.getNum()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View iv_reduceBtn, iv_addBtn, iv_delBtn;
        ImageView iv_img;
        /**
         * et_num is held as a TextView; only its text and click are used here.
         */
        TextView tv_name, tv_price, et_num;

        ViewHolder(View view) {
            super(view);
            iv_reduceBtn = view.findViewById(R.id.iv_reduceBtn);
            iv_addBtn = view.findViewById(R.id.iv_addBtn);
            iv_delBtn = view.findViewById(R.id.iv_delBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            et_num = (TextView) view.findViewById(R.id.et_num);
        }
    }
}
