/*
 * Fills the SMS send-history list through the item hooks of BaseLoadAda. getDataCount supplies the
 * row count, onCreateItemHolder inflates a row, and onBindItem writes recipient name, phone,
 * content, message count with cost, and send time. The cost is not read from each record; it is
 * the record's count times one per-message price given to the constructor. Taps on a row's
 * ll_subBtn reach the registered listener with the current adapter position.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MessageRecordBean;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 短信发送记录：收件人、内容、条数和花费（条数 x 每条单价 cost）、时间
 */
public class SMSRecordAda extends BaseLoadAda {

    private Context mContext;
    private List<MessageRecordBean.ContentBean.SmsSendRecordInfoBean> mList;
    /**
     * Price of one message, fixed for this adapter's life; a different price needs a new adapter.
     */
    private double mCost;
    private OnItemClickListener mOnItemClickListener;

    public SMSRecordAda(Context context, int screenWidth, List<MessageRecordBean.ContentBean.SmsSendRecordInfoBean> list, double cost) {
        this.mContext = context;
        this.mList = list;
        this.mCost = cost;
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
        // A null list counts as zero rows rather than throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_smsrecord_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemHolder here builds only this ViewHolder type.
        final ViewHolder h = (ViewHolder) holder;
        MessageRecordBean.ContentBean.SmsSendRecordInfoBean bean = mList.get(position);
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        h.tv_phone.setText(StringUtils.isStringNull(bean.getPhone()));
        h.tv_content.setText(StringUtils.isStringNull(bean.getContent()));
        // For 3 messages at mCost 0.05, the product 3 × 0.05 goes to formatTwoPlaceStr, and the
        // text is "3条  花费¥" followed by that formatted amount.
        h.tv_num.setText(bean.getNum() + "条  花费¥" + StringUtils.formatTwoPlaceStr(bean.getNum() * mCost));
        h.tv_time.setText(StringUtils.isStringNull(bean.getCreate_time()));
        h.ll_subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        TextView tv_name, tv_phone, tv_content, tv_num, tv_time;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
