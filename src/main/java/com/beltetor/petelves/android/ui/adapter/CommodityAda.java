/*
 * Lists goods with image, name, price and stock in one of two modes, fixed at construction by
 * isChoose. In choose mode each row shows quantity buttons wired to the click listener and hides
 * delete. Otherwise the row body and the delete button are wired and the quantity controls are
 * hidden. The same listener receives every tap and tells the buttons apart by the View passed in.
 * The quantity lives on each AddGoods bean, so the caller changes it and notifies the adapter to
 * redraw.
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
 * 商品列表。isChoose 为 true 时是收银选商品：每行有加减数量（iv_reduceBtn、iv_addBtn）；
 * 为 false 时是商品管理：点整行（ll_subBtn）看详情，右滑出“删除”（iv_delBtn）。
 */
public class CommodityAda extends BaseLoadAda {

    private Context mContext;
    private List<AddGoods> mList;
    /**
     * True for picking goods at checkout and false for goods management. It decides which views
     * are wired and shown when each holder is created.
     */
    private boolean isChoose;
    private OnItemClickListener mOnItemClickListener;
    //加入购物车动画，由选商品页实现
    private AddClickListener mListener;

    public CommodityAda(Context context, int screenWidth, List<AddGoods> list, boolean isChoose) {
        this.mContext = context;
        this.mList = list;
        this.isChoose = isChoose;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public interface AddClickListener {
        void add(View addV, String url);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setListener(AddClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getDataCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_commodity_ada, parent, false));
        // One handler for every button. The position is read at tap time and can be NO_POSITION
        // (-1) while a row is being removed.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        // Listeners and visibility are set once per holder, not at bind. This works because
        // isChoose never changes for this adapter, so a recycled holder is always in the right
        // mode. In choose mode ll_subBtn is not wired, so a tap on the row body does nothing.
        if (isChoose) {
            holder.iv_reduceBtn.setOnClickListener(click);
            holder.iv_addBtn.setOnClickListener(click);
            holder.ll_numView.setVisibility(View.VISIBLE);
            holder.iv_delBtn.setVisibility(View.GONE);
        } else {
            holder.ll_subBtn.setOnClickListener(click);
            holder.iv_delBtn.setOnClickListener(click);
            holder.ll_numView.setVisibility(View.GONE);
            holder.iv_delBtn.setVisibility(View.VISIBLE);
        }
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        AddGoods bean = mList.get(position);
        GlideRoundTransUtils.loadImg(mContext.getApplicationContext(), R.mipmap.commodity_error, holder.iv_img, bean.getPic());
        holder.tv_name.setText(bean.getName());
        // The price text is the yen sign followed by StringUtils.formatPrice's output.
        holder.tv_price.setText("¥" + StringUtils.formatPrice(bean.getPrice()));
        // 服务类不计库存
        if ("服务类".equals(bean.getGoods_type())) {
            holder.tv_stock.setText(bean.getGoods_type());
        } else {
            holder.tv_stock.setText("库存：" + StringUtils.formatStr(bean.getStock()));
        }
        if (isChoose) {
            // 未选的商品只显示“+”
            boolean chosen = bean.getNum() > 0;
            holder.iv_reduceBtn.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
            holder.tv_num.setVisibility(chosen ? View.VISIBLE : View.INVISIBLE);
            // The count text is refreshed even while hidden, so a recycled row never shows the
            // previous goods' quantity once it becomes visible.
            holder.tv_num.setText(StringUtils.formatStr(bean.getNum()));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, ll_numView, iv_reduceBtn, iv_addBtn, iv_delBtn;
        ImageView iv_img;
        TextView tv_name, tv_price, tv_stock, tv_num;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            ll_numView = view.findViewById(R.id.ll_numView);
            iv_reduceBtn = view.findViewById(R.id.iv_reduceBtn);
            iv_addBtn = view.findViewById(R.id.iv_addBtn);
            iv_delBtn = view.findViewById(R.id.iv_delBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
