/*
 * Lists stock-in or stock-out records with goods name, state label, quantity, amount, document
 * number and time. A tap on the row body or on the void button is sent to the caller with the
 * row's position. type is fixed in the constructor and decides both the label and the wording of
 * every row.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.StockInContent;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 出入库记录（type 1入库 2出库）：单号、商品、数量、金额；点整行（ll_subBtn）看详情，右滑出“作废”（iv_delBtn）
 */
public class InOutAdapter extends BaseLoadAda {

    //出库类型：1调拨出库 2采购退货 3店铺自用 4售卖 5盘亏出库 6店铺外借
    private static final String[] OUT_TYPES = {"", "调拨出库", "采购退货", "店铺自用", "售卖", "盘亏出库", "店铺外借"};

    private Context mContext;
    private List<StockInContent.ContentBean.StockListBean> mList;
    /**
     * 2 means stock-out; any other value is treated as stock-in in onBindItem.
     */
    private int type;
    private OnItemClickListener mOnItemClickListener;

    public InOutAdapter(Context context, int screenWidth, List<StockInContent.ContentBean.StockListBean> list, int type) {
        this.mContext = context;
        this.mList = list;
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_in_out_adapter, parent, false));
        // One listener serves the row body and the void button, and the receiver tells them apart
        // by the view passed in.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.ll_subBtn.setOnClickListener(click);
        holder.iv_delBtn.setOnClickListener(click);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        StockInContent.ContentBean.StockListBean bean = mList.get(position);
        holder.tv_title.setText(StringUtils.isStringNull(bean.getGoods_name()));
        // table_state 4 为已作废
        if (bean.getTable_state() == 4) {
            holder.tv_text1.setText("已作废");
        } else if (type == 2) {
            // out_type is used as an index into OUT_TYPES, and the check starts at 1 because slot
            // 0 is empty. For example, out_type 3 gives "店铺自用", while 0 or 7 falls back to "出库".
            holder.tv_text1.setText(bean.getOut_type() > 0 && bean.getOut_type() < OUT_TYPES.length ? OUT_TYPES[bean.getOut_type()] : "出库");
        } else {
            holder.tv_text1.setText("入库");
        }
        // The prefix follows the adapter's type, not the record, so the same list always uses the
        // same wording, e.g. "出库 " then the formatted quantity then the amount after a currency
        // sign.
        holder.tv_text2.setText((type == 2 ? "出库 " : "入库 ") + StringUtils.formatStr(bean.getNum()) + "  金额 ¥" + StringUtils.formatPrice(bean.getAmount()));
        // Document number and creation time share one line, separated by two spaces.
        holder.tv_text3.setText(StringUtils.isStringNull(bean.getTable_no()) + "  " + StringUtils.isStringNull(bean.getCreate_time()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        TextView tv_title, tv_text1, tv_text2, tv_text3, iv_delBtn;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            // The void button is declared and cast as a TextView, so the layout view with this id
            // must be a TextView or a subclass of it, or the cast fails when the row is created.
            iv_delBtn = (TextView) view.findViewById(R.id.iv_delBtn);
        }
    }
}
