/*
 * Shows a list of dates as tags, each labelled with its date and a weekday character. Selected
 * entries (isClick nonzero) get the blue rounded background with white text, and the rest get the
 * grey one with dark text. The adapter only reports taps on tv_date to the registered listener, so
 * the caller flips isClick on the bean and has to notify the adapter before the new colours
 * appear.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.DateInfo;

import java.util.List;

/**
 * 日期标签（两列）：日期和星期，选中（isClick 为 1）的蓝底白字，点击由调用方切换
 */
public class TimeTagsAda extends RecyclerView.Adapter<TimeTagsAda.ViewHolder> {

    /**
     * Indexed by week number with the first character standing for 0, so a week of 3 gives index 3
     * and the label ends in 周三; the abs and modulo in binding keep any int inside these seven
     * characters.
     */
    private static final String WEEK = "日一二三四五六";

    private Context mContext;
    private List<DateInfo.ContentBean.DateInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public TimeTagsAda(Context context, List<DateInfo.ContentBean.DateInfoBean> list) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_time_tags_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DateInfo.ContentBean.DateInfoBean bean = mList.get(position);
        // 星期 7 和 0 都算星期日
        holder.tv_date.setText(bean.getDate() + " 周" + WEEK.charAt(Math.abs(bean.getWeek()) % 7));
        // Any nonzero isClick counts as selected, not only 1. Both branches set the background and
        // the colour, so a recycled holder never keeps the previous row's look.
        if (bean.getIsClick() != 0) {
            holder.tv_date.setBackgroundResource(R.drawable.lan_yuanjiao);
            holder.tv_date.setTextColor(0xFFFFFFFF);
        } else {
            holder.tv_date.setBackgroundResource(R.drawable.hui_yuanjiao);
            holder.tv_date.setTextColor(0xFF333333);
        }
        // A new listener is attached on every bind and reads getAdapterPosition only when tapped,
        // so an insert or removal after binding does not shift the reported index.
        holder.tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never runs against it.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;

        ViewHolder(View view) {
            super(view);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
