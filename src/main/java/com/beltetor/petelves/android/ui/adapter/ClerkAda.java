/*
 * Lists employees with name, role and phone, and supplies its rows through BaseLoadAda's
 * getDataCount, onCreateItemHolder and onBindItem hooks. One click handler serves both the whole
 * row and the delete button. The listener tells them apart by the View it receives, for example by
 * its id, and gets the row's current position either way. The fourth text line of the layout is
 * hidden on every row.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 店员列表：姓名、职位、电话；点整行（ll_subBtn）编辑，右滑出“删除”（iv_delBtn）
 */
public class ClerkAda extends BaseLoadAda {

    private Context mContext;
    private List<EmployeeInfo.ContentBean.EmployeeInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ClerkAda(Context context, int screenWidth, List<EmployeeInfo.ContentBean.EmployeeInfoBean> list) {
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
        // Data row count reported through BaseLoadAda's hook; a null list counts as zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_clerk_ada, parent, false));
        // Shared by the row body and the delete button. The position is read at tap time and can
        // be NO_POSITION (-1) while the row is being removed.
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
        // The cast holds because onCreateItemHolder only ever builds this ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        EmployeeInfo.ContentBean.EmployeeInfoBean bean = mList.get(position);
        holder.tv_title.setText(bean.getName());
        // Role and phone go through StringUtils.isStringNull, while the name is set as it comes.
        holder.tv_text1.setText(StringUtils.isStringNull(bean.getRole()));
        holder.tv_text2.setText(StringUtils.isStringNull(bean.getPhone()));
        // Hidden on every bind, so no clerk row shows the fourth text field of the layout.
        holder.tv_text3.setVisibility(View.GONE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        /**
         * iv_delBtn is a TextView despite its prefix, and the constructor casts it to TextView
         * accordingly.
         */
        TextView tv_title, tv_text1, tv_text2, tv_text3, iv_delBtn;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            iv_delBtn = (TextView) view.findViewById(R.id.iv_delBtn);
        }
    }
}
