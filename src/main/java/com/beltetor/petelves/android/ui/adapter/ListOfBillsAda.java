/*
 * Shows held orders as list rows through the getDataCount, onCreateItemHolder and onBindItem hooks
 * of BaseLoadAda. Each bind fills in the customer, price, order number, time and a joined goods
 * summary from the list given to the constructor. Taps on the row body and on the delete view both
 * go to one caller-set listener, along with the row's current adapter position. The listener is
 * read on each tap, so it can be set before or after rows are bound.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.HangOrder;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 挂单列表：点内容（ll_subBtn）结算该单，左滑出的删除（iv_delBtn）删除该单
 */
public class ListOfBillsAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Held by reference, not copied, so later binds read whatever the caller has put in this list.
     */
    private List<HangOrder.ContentBean.OrderInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ListOfBillsAda(Context context, int screenWidth, List<HangOrder.ContentBean.OrderInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_list_of_bills_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        HangOrder.ContentBean.OrderInfoBean bean = mList.get(position);
        // An empty or null member name falls back to the walk-in label 散客.
        h.tv_name.setText(StringUtils.isEmpty(bean.getMember_name()) ? "散客" : bean.getMember_name());
        h.tv_price.setText("¥" + StringUtils.formatTwoPlaceStr(bean.getPrice()));
        h.tv_orderNo.setText("单号：" + StringUtils.isStringNull(bean.getOrder_no()));
        h.tv_time.setText(StringUtils.isStringNull(bean.getCreate_time()));
        // 商品名称依次列出
        StringBuilder goods = new StringBuilder();
        // A null goods list counts as zero, so the text becomes 共0种： with nothing after it.
        int count = bean.getGoods_info() == null ? 0 : bean.getGoods_info().size();
        for (int i = 0; i < count; i++) {
            // The separator goes before every item except the first, so two items give name
            // xqty、name xqty and the count 2.
            if (i > 0) {
                goods.append("、");
            }
            goods.append(bean.getGoods_info().get(i).getName())
                    .append(" x").append(StringUtils.formatStr(bean.getGoods_info().get(i).getNum()));
        }
        h.tv_goods.setText("共" + count + "种：" + goods);

        // One listener serves both the row body and the delete view, so the callback can tell them
        // apart only by the view it receives. getAdapterPosition is read at tap time, so the index
        // stays right after rows are inserted or removed, but it can be RecyclerView.NO_POSITION
        // while a row is being removed.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        h.ll_subBtn.setOnClickListener(listener);
        h.iv_delBtn.setOnClickListener(listener);
    }

    /**
     * Finds each row view once when the holder is created, so binding only sets text and
     * listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, iv_delBtn;
        TextView tv_name, tv_price, tv_orderNo, tv_time, tv_goods;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_delBtn = view.findViewById(R.id.iv_delBtn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_orderNo = (TextView) view.findViewById(R.id.tv_orderNo);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_goods = (TextView) view.findViewById(R.id.tv_goods);
        }
    }
}
