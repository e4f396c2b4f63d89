/*
 * Shows the shift list for a BaseLoadAda-based screen, one row per shift with its name and a
 * "start - end" time range. The row's content area and its delete button report to the same
 * listener method, onItemClick. The caller tells edit from delete by the id of the view it
 * receives.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ShiftInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 班次设置：班次名和起止时间；点内容（ll_subBtn）修改，左滑删除（iv_delBtn）
 */
public class ScheduleSettingAda extends BaseLoadAda {

    private Context mContext;
    private List<ShiftInfo.ContentBean.ShiftInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ScheduleSettingAda(Context context, int screenWidth, List<ShiftInfo.ContentBean.ShiftInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_schedule_setting_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        ShiftInfo.ContentBean.ShiftInfoBean bean = mList.get(position);
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // Each side goes through StringUtils.isStringNull separately; start 09:00 and end 18:00
        // give "09:00 - 18:00".
        h.tv_time.setText(StringUtils.isStringNull(bean.getStart_time()) + " - " + StringUtils.isStringNull(bean.getEnd_time()));

        // One listener object per bind serves both buttons; it reads the position at tap time, so
        // a row shifted by an earlier delete still reports its current index.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        h.ll_subBtn.setOnClickListener(listener);
        // iv_delBtn arrives as v here too, so onItemClick has to check v.getId(); otherwise a
        // delete tap is handled the same as an edit tap.
        h.iv_delBtn.setOnClickListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, iv_delBtn;
        TextView tv_name, tv_time;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_delBtn = view.findViewById(R.id.iv_delBtn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
