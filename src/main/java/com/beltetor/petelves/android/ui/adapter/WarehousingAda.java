/*
 * Lists goods being put into stock, each row showing an image, the name, the goods number with an
 * optional spec, a price, the quantity and the batch number. The isSellPrice flag chosen at
 * construction decides whether the price line shows the sale price or the purchase price. All
 * interactive views in a row share one click listener that reports the tapped view and the row's
 * current position. The caller tells add, reduce, quantity entry, batch entry and delete apart by
 * the view and updates the AddGoods bean itself.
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
 * 入库商品：数量加减（iv_addBtn / iv_reduceBtn）、输入数量（et_num）、批次号（et_pici）、
 * 左滑删除（iv_delBtn），点击都交给调用方。isSellPrice 为 false 时显示进价，否则显示售价。
 */
public class WarehousingAda extends BaseLoadAda {

    private Context mContext;
    private List<AddGoods> mList;
    /**
     * Fixed at construction; it picks both the price label and which bean field is shown.
     */
    private boolean isSellPrice;
    private OnItemClickListener mOnItemClickListener;

    public WarehousingAda(Context context, int screenWidth, List<AddGoods> list, boolean isSellPrice) {
        this.mContext = context;
        this.mList = list;
        this.isSellPrice = isSellPrice;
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_warehousing_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        AddGoods bean = mList.get(position);
        GlideRoundTransUtils.loadImg(mContext, R.mipmap.commodity_error, h.iv_img, bean.getPic());
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // The spec is appended after two spaces only when isEmpty reports it non-empty, so goods
        // number A01 with spec 500g shows as "A01  500g", and with no spec just A01.
        h.tv_goodsNo.setText(StringUtils.isStringNull(bean.getGoods_no())
                + (StringUtils.isEmpty(bean.getSpec()) ? "" : "  " + bean.getSpec()));
        // True gives 售价 with getPrice, false gives 进价 with getIn_price, and both are formatted by
        // formatTwoPlaceStr.
        h.tv_price.setText((isSellPrice ? "售价：¥" : "进价：¥")
                + StringUtils.formatTwoPlaceStr(isSellPrice ? bean.getPrice() : bean.getIn_price()));
        // The quantity is redrawn from the bean on each bind, so a change the caller makes shows
        // only after the row is rebound.
        h.et_num.setText(StringUtils.formatStr(bean.getNum()));
        // An empty batch number shows a prompt to tap and fill it in; otherwise the stored batch
        // is shown after its label.
        h.et_pici.setText(StringUtils.isEmpty(bean.getProduct_batch()) ? "批次号：点击填写" : "批次号：" + bean.getProduct_batch());

        // One listener object per bind is shared by all five targets, and the View argument tells
        // the caller which control fired.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        h.iv_addBtn.setOnClickListener(listener);
        h.iv_reduceBtn.setOnClickListener(listener);
        h.et_num.setOnClickListener(listener);
        h.et_pici.setOnClickListener(listener);
        h.iv_delBtn.setOnClickListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View iv_addBtn, iv_reduceBtn, iv_delBtn;
        ImageView iv_img;
        TextView tv_name, tv_goodsNo, tv_price, et_num, et_pici;

        ViewHolder(View view) {
            super(view);
            iv_addBtn = view.findViewById(R.id.iv_addBtn);
            iv_reduceBtn = view.findViewById(R.id.iv_reduceBtn);
            iv_delBtn = view.findViewById(R.id.iv_delBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_goodsNo = (TextView) view.findViewById(R.id.tv_goodsNo);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            et_num = (TextView) view.findViewById(R.id.et_num);
            et_pici = (TextView) view.findViewById(R.id.et_pici);
        }
    }
}
