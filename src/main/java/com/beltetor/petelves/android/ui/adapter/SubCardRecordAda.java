/*
 * Shows a member's count-card history through BaseLoadAda's item hooks, one row per record with
 * its kind, card name, signed use count and time. The record type decides three things together:
 * the label, the sign in front of the count and the count's colour. A tap on a row goes to the
 * registered listener with its current adapter position.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.SubCardRecord;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 次卡记录：充值（+次数）或消费（-次数）、卡名、时间，点整行看详情
 */
public class SubCardRecordAda extends BaseLoadAda {

    private Context mContext;
    private List<SubCardRecord.ContentBean.RecordInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public SubCardRecordAda(Context context, int screenWidth, List<SubCardRecord.ContentBean.RecordInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_sub_card_record_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemHolder builds only this ViewHolder type.
        final ViewHolder h = (ViewHolder) holder;
        SubCardRecord.ContentBean.RecordInfoBean bean = mList.get(position);
        // 0 充值 1 消费
        boolean charge = bean.getType() == 0;
        // Only type 0 counts as a top-up; every other value, including ones outside 0 and 1, is
        // shown as a use.
        h.tv_type.setText(charge ? "充值" : "消费");
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // Type 0 with count 5 gives "+5次"; type 1 with count 2 gives "-2次".
        h.tv_count.setText((charge ? "+" : "-") + bean.getCount() + "次");
        // Both branches set a colour, so a recycled row never keeps the colour of the record it
        // showed before; the values are opaque ARGB literals, not resource ids.
        h.tv_count.setTextColor(charge ? 0xFFFF7043 : 0xFF333333);
        h.tv_time.setText(StringUtils.isStringNull(bean.getCreate_time()));
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type, tv_name, tv_count, tv_time;

        ViewHolder(View view) {
            super(view);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
