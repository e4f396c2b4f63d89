/*
 * Lists goods for a stock count, with a tick, name, code and stock on each row, bound through
 * BaseLoadAda's hooks. The tick follows the bean's isSelection value, and only 1 counts as ticked.
 * Tapping anywhere on the row sends its current position to the listener. Ticking a row therefore
 * means setting that value on the bean and notifying the adapter.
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
import com.beltetor.petelves.android.ui.entity.GoodsLists;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 盘点选商品：点整行（ll_subBtn）勾选或取消，勾选由调用方记录
 */
public class CommodityInventoryAda extends BaseLoadAda {

    private Context mContext;
    private List<GoodsLists.ContentBean.GoodsListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public CommodityInventoryAda(Context context, int screenWidth, List<GoodsLists.ContentBean.GoodsListBean> list) {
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
        // Data row count for BaseLoadAda; a null list counts as zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_commodity_inventory_ada, parent, false));
        holder.ll_subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional. The position is read at tap time and can be
                // NO_POSITION (-1) while the row is being removed.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateItemHolder builds only this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        GoodsLists.ContentBean.GoodsListBean bean = mList.get(position);
        // Any value other than 1, such as 0 or 2, shows the unticked icon, and the icon is set on
        // every bind so recycled rows stay correct.
        holder.iv_select.setImageResource(bean.getIsSelection() == 1 ? R.mipmap.select_ture : R.mipmap.select_flase);
        holder.tv_name.setText(bean.getName());
        // The labels are fixed prefixes. The values after them come from StringUtils, so how null
        // or missing data looks is decided there.
        holder.tv_goodsNo.setText("编码：" + StringUtils.isStringNull(bean.getGoods_no()));
        holder.tv_stock.setText("库存：" + StringUtils.formatStr(bean.getStock()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        ImageView iv_select;
        TextView tv_name, tv_goodsNo, tv_stock;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_goodsNo = (TextView) view.findViewById(R.id.tv_goodsNo);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
        }
    }
}
