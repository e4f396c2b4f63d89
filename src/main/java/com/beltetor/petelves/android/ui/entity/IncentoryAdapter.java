/*
 * Shows stock-check records in a RecyclerView on top of BaseLoadAda, which asks this class for the
 * data row count, new item holders and item binding. Each holder gets its click and long-click
 * listeners once, when it is created, so binding only fills text and rebinding a recycled holder
 * never stacks listeners. Both clickable views share one handler that forwards the tapped view and
 * the row's current position to the single OnItemClickListener, so the listener has to compare the
 * view to tell a row tap from a tap on iv_delBtn.
 */
package com.beltetor.petelves.android.ui.entity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.adapter.BaseLoadAda;

import java.util.List;

/**
 * 盘点单列表（商品盘点）。行内容 ll_subBtn 点击继续/查看，左滑露出“作废”（iv_delBtn）；
 * 末尾一行是加载状态（见 BaseLoadAda）。
 */
public class IncentoryAdapter extends BaseLoadAda {

    private Context mContext;
    /**
     * Kept as the list the caller passed in, so later changes the caller makes to that list are
     * what the next bind reads.
     */
    private List<StockCheckListInfo.ContentBean.ResultsBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public IncentoryAdapter(Context context, int screenWidth, List<StockCheckListInfo.ContentBean.ResultsBean> list) {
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
        // A null list counts as zero data rows, so the adapter can be built before any data has
        // loaded.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_incentory, parent, false));
        // One handler is shared by ll_subBtn and iv_delBtn, and the view passed on is what tells
        // them apart.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time rather than captured at creation, because
                    // the holder is reused for other rows. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.ll_subBtn.setOnClickListener(click);
        holder.iv_delBtn.setOnClickListener(click);
        holder.ll_subBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so a normal click does not also fire
                // when the finger lifts.
                return true;
            }
        });
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        StockCheckListInfo.ContentBean.ResultsBean bean = mList.get(position);
        holder.tv_name.setText(bean.getName());
        holder.tv_person.setText("盘点人：" + bean.getOperate_person());
        holder.tv_time.setText(bean.getCreate_time());
        // 状态与列表筛选一致：1完成（查看），2挂起（继续盘点），4作废
        switch (bean.getState()) {
            case 1:
                holder.tv_state.setText("已完成");
                break;
            case 2:
                holder.tv_state.setText("挂起 · 继续盘点");
                break;
            case 4:
                holder.tv_state.setText("已作废");
                break;
            // Any other state, for example 3, clears the label so a recycled holder does not keep
            // the previous row's text.
            default:
                holder.tv_state.setText("");
                break;
        }
    }

    /**
     * Looks up each child view once per holder, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        View iv_delBtn;
        TextView tv_name, tv_state, tv_person, tv_time;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_delBtn = view.findViewById(R.id.iv_delBtn);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_state = (TextView) view.findViewById(R.id.tv_state);
            tv_person = (TextView) view.findViewById(R.id.tv_person);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
