/*
 * Lists one day's shift entries, each row showing the shift name, a start-to-end time range and
 * the employee. Tapping the row container reports the row's current position to the listener so
 * the caller can edit that entry. Click wiring happens once when a holder is created, and binding
 * only fills in text.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.AllShiftInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 一天的排班：班次名称、上下班时间、员工；点整行（ll_subBtn）修改这条排班
 */
public class WorkforceManagementAda extends BaseLoadAda {

    private Context mContext;
    private List<AllShiftInfo.ContentBean.TypographyInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public WorkforceManagementAda(Context context, List<AllShiftInfo.ContentBean.TypographyInfoBean> list) {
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
        // A null list counts as zero rows, so binding never indexes into it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Installing the listener here instead of in onBindItem gives each holder exactly one
        // listener for its life. It captures the holder, not a position, and asks
        // getAdapterPosition on each tap, which keeps taps correct after the holder is recycled
        // for another row.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_workforce_management_ada, parent, false));
        holder.ll_subBtn.setOnClickListener(new View.OnClickListener() {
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
        AllShiftInfo.ContentBean.TypographyInfoBean bean = mList.get(position);
        // Each field is passed through isStringNull before display.
        holder.tv_shiftName.setText(StringUtils.isStringNull(bean.getShift_name()));
        // Start and end times are joined with a hyphen, so 09:00 and 18:00 give 09:00-18:00, and
        // each side goes through isStringNull on its own.
        holder.tv_time.setText(StringUtils.isStringNull(bean.getStart_time()) + "-" + StringUtils.isStringNull(bean.getEnd_time()));
        holder.tv_employeeName.setText(StringUtils.isStringNull(bean.getEmployee_name()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        TextView tv_shiftName, tv_time, tv_employeeName;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_shiftName = (TextView) view.findViewById(R.id.tv_shiftName);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_employeeName = (TextView) view.findViewById(R.id.tv_employeeName);
        }
    }
}
