/*
 * Binds each order-goods bean from the caller's list into a row with picture, name, unit price,
 * quantity, an edit-price label and an employee label. The list is held by reference, so the
 * caller changes the beans and then triggers a rebind to change what the rows show. Taps on the
 * edit-price and employee labels share one listener. It forwards the tapped view and the holder's
 * current adapter position to the registered OnItemClickListener, and the caller tells the two
 * apart by view id.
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
import com.beltetor.petelves.android.ui.entity.OrdergoodsInfo;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 开单的商品：单价、数量、改过的小计；改价（tv_editPrice）和选择员工（tv_itemBtn1）交给调用方
 */
public class OrderGoodsAda extends RecyclerView.Adapter<OrderGoodsAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing it.
     */
    private List<OrdergoodsInfo.ContentBean.OrdergoodsInfoBean> mList;
    /**
     * Null until setOnItemClickListener is called; taps are dropped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public OrderGoodsAda(Context context, int screenWidth, List<OrdergoodsInfo.ContentBean.OrdergoodsInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Callers receive the tapped view, so one handler can branch on its id.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_order_goods_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        OrdergoodsInfo.ContentBean.OrdergoodsInfoBean bean = mList.get(position);
        GlideRoundTransUtils.loadImg(mContext, R.mipmap.commodity_error, holder.iv_img, bean.getPic());
        holder.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // Price goes through formatTwoPlaceStr and quantity through formatStr before the ¥ and x
        // prefixes are added.
        holder.tv_price.setText("¥" + StringUtils.formatTwoPlaceStr(bean.getPrice()));
        holder.tv_num.setText("x" + StringUtils.formatStr(bean.getNum()));
        // 改过价的显示改后的小计
        if (StringUtils.isEmpty(bean.getEditprice())) {
            holder.tv_editPrice.setText("改价");
        } else {
            holder.tv_editPrice.setText("小计：¥" + bean.getEditprice());
        }
        // Same empty test for the employee: empty shows the choose prompt, otherwise the name
        // follows a prefix.
        holder.tv_itemBtn1.setText(StringUtils.isEmpty(bean.getText1()) ? "选择员工" : "员工：" + bean.getText1());

        // A fresh listener is built on every bind and replaces the one left by the holder's
        // previous row.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time rather than captured at bind, so it stays
                    // right after inserts or removals that did not rebind this row; it can be
                    // NO_POSITION while a layout update is pending.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.tv_editPrice.setOnClickListener(listener);
        holder.tv_itemBtn1.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binds don't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_price, tv_num, tv_editPrice, tv_itemBtn1;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_editPrice = (TextView) view.findViewById(R.id.tv_editPrice);
            tv_itemBtn1 = (TextView) view.findViewById(R.id.tv_itemBtn1);
        }
    }
}
