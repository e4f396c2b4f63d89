/*
 * Lists online-shop goods with image, name, price, stock and quantity, and sends taps on the row,
 * the minus and plus buttons and the delete button to one listener. isNum and type are fixed in
 * the constructor, so onCreateItemHolder sets which controls are visible once for each holder, and
 * onBindItem only fills in the data. Selection state is read from each entry's is_click flag; the
 * caller flips it and refreshes.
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
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 电商商品列表。isNum 为 true 时每行显示数量加减（iv_reduceBtn、iv_addBtn）；
 * type 0 为选商品：行首勾选，点整行（ll_subBtn）选中或取消；type 1 为管理：右滑出“删除”（iv_delBtn）。
 */
public class ElectronicCommerceCommodityAda extends BaseLoadAda {

    private Context mContext;
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mList;
    /**
     * When true, every row shows the quantity controls (ll_numView); when false they are removed
     * from the layout.
     */
    private boolean isNum;
    /**
     * 0 shows the selection tick and hides delete; any other value hides the tick and shows
     * delete.
     */
    private int type;
    private OnItemClickListener mOnItemClickListener;

    public ElectronicCommerceCommodityAda(Context context, int screenWidth, List<EgoodsListBean.ContentBean.GoodsInfoBean> list, boolean isNum, int type) {
        this.mContext = context;
        this.mList = list;
        this.isNum = isNum;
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
    protected int getDataCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_electronic_commerce_commodity_ada, parent, false));
        // One listener serves all four controls, and the receiver tells them apart by the view it
        // gets. The position comes from getAdapterPosition at click time.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.ll_subBtn.setOnClickListener(click);
        holder.iv_reduceBtn.setOnClickListener(click);
        holder.iv_addBtn.setOnClickListener(click);
        holder.iv_delBtn.setOnClickListener(click);
        // The visibility is set here rather than in onBindItem because it depends only on isNum
        // and type, which never change for this adapter, so recycled holders keep the right setup.
        holder.ll_numView.setVisibility(isNum ? View.VISIBLE : View.GONE);
        holder.iv_select.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // The reverse of the tick rule above, so exactly one of the two is visible in each mode.
        holder.iv_delBtn.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        EgoodsListBean.ContentBean.GoodsInfoBean bean = mList.get(position);
        // Set even when the tick is hidden (type other than 0), so the image is already correct if
        // the caller reads it.
        holder.iv_select.setImageResource(bean.isIs_click() ? R.mipmap.select_ture : R.mipmap.select_flase);
        // The application context is passed to the loader, and commodity_error is the placeholder
        // drawable used with the picture address.
        GlideRoundTransUtils.loadImg(mContext.getApplicationContext(), R.mipmap.commodity_error, holder.iv_img, bean.getPic());
        holder.tv_name.setText(bean.getName());
        // The price is formatted and shown after a currency sign.
        holder.tv_price.setText("¥" + StringUtils.formatPrice(bean.getCommerce_price()));
        holder.tv_stock.setText("库存：" + StringUtils.formatStr(bean.getStock()));
        // Unlike stock, the quantity is shown as a raw int through String.valueOf, so a quantity
        // of 0 shows as "0".
        holder.tv_num.setText(String.valueOf(bean.getNum()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, ll_numView, iv_reduceBtn, iv_addBtn, iv_delBtn;
        ImageView iv_select, iv_img;
        TextView tv_name, tv_price, tv_stock, tv_num;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            ll_numView = view.findViewById(R.id.ll_numView);
            iv_reduceBtn = view.findViewById(R.id.iv_reduceBtn);
            iv_addBtn = view.findViewById(R.id.iv_addBtn);
            iv_delBtn = view.findViewById(R.id.iv_delBtn);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
