/*
 * Lists stock-take lines with a paging footer. Each row shows the product, the system stock, the
 * counted quantity, and the gain or loss between them. Tapping a row reports the row's current
 * position to the registered OnItemClickListener. The gain or loss is computed on each bind from
 * the two numbers and is not stored anywhere.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.StockDetailsInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 盘点单明细：商品、系统库存、盘点数量和盈亏
 */
public class CheckListAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Null counts as zero rows, leaving only the footer.
     */
    private List<StockDetailsInfo.ContentBean.StockInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public CheckListAda(Context context, int screenWidth, List<StockDetailsInfo.ContentBean.StockInfoBean> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_title_text_ada, parent, false));
        // The whole row is the click target, and the position is read at tap time.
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
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        StockDetailsInfo.ContentBean.StockInfoBean bean = mList.get(position);
        // The difference is counted minus system stock. For example, num 12 and stock 10 give 2 (a
        // gain), and num 8 and stock 10 give -2 (a loss).
        double diff = bean.getNum() - bean.getStock();
        holder.tv_title.setText(bean.getGoods_name());
        // A positive difference gets an explicit "+", while a negative one keeps its own minus
        // sign. For example, 2 shows "盘盈 +2", -2 shows "盘亏 -2", and 0 shows "无差异".
        holder.tv_text1.setText(diff > 0 ? "盘盈 +" + StringUtils.formatStr(diff) : diff < 0 ? "盘亏 " + StringUtils.formatStr(diff) : "无差异");
        holder.tv_text2.setText("库存：" + StringUtils.formatStr(bean.getStock()));
        holder.tv_text3.setText("盘点：" + StringUtils.formatStr(bean.getNum()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_text1, tv_text2, tv_text3;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        }
    }
}
