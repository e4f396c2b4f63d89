/*
 * Lists job positions, each with its name and a block of permission lines built in code from the
 * position's data, and sends a tap on the name or on that block to the caller. onBindItem clears
 * and rebuilds the block on every bind, one line for the top-level permissions and one for each
 * permission group, through addLine.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ClerkInfoData;

import java.util.List;

/**
 * 职位列表：职位名称和它已开通的权限，点名称或权限区域进入编辑
 */
public class JobManagementAda extends BaseLoadAda {

    private Context mContext;
    private List<ClerkInfoData.FatContentBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public JobManagementAda(Context context, int screenWidth, List<ClerkInfoData.FatContentBean> list) {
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
        // Listeners are not set here, because onBindItem attaches them on each bind.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_job_management_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        ClerkInfoData.FatContentBean bean = mList.get(position);
        holder.tv_title.setText(bean.getName());

        // Holders are recycled, so without this clear the lines from the row shown before would
        // pile up under the new ones.
        holder.ll_addItemContentsView.removeAllViews();
        // 一级权限一行，用“、”隔开
        if (bean.getGreat_authority() != null && bean.getGreat_authority().size() > 0) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < bean.getGreat_authority().size(); i++) {
                if (i > 0) text.append("、");
                // For example, tags A, B and C become the single line "A、B、C".
                text.append(bean.getGreat_authority().get(i).getTag());
            }
            addLine(holder.ll_addItemContentsView, text.toString());
        }
        // 分组权限每组一行：分组：项、项
        if (bean.getChi_content() != null) {
            for (int i = 0; i < bean.getChi_content().size(); i++) {
                ClerkInfoData.FatContentBean.ChiContentBean chi = bean.getChi_content().get(i);
                // A null group tag becomes "", so a nameless group with items gives a line that
                // starts with "：".
                StringBuilder text = new StringBuilder(chi.getTag() == null ? "" : chi.getTag());
                // A group with no items still gets a line holding just its tag.
                if (chi.getTab_content() != null && chi.getTab_content().size() > 0) {
                    text.append("：");
                    for (int j = 0; j < chi.getTab_content().size(); j++) {
                        if (j > 0) text.append("、");
                        text.append(chi.getTab_content().get(j).getTitle());
                    }
                }
                addLine(holder.ll_addItemContentsView, text.toString());
            }
        }

        // A new listener is made on each bind and replaces the one from the last bind. It still
        // reads the position at click time through getAdapterPosition, so it follows row moves.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.tv_title.setOnClickListener(click);
        holder.ll_addItemContentsView.setOnClickListener(click);
    }

    /**
     * Builds one line of the permission block with opaque grey text at size 13 (scaled pixels by
     * default) and 4 pixels of top and bottom padding, and appends it to the end of parent.
     */
    private void addLine(LinearLayout parent, String text) {
        TextView line = new TextView(mContext);
        line.setText(text);
        line.setTextColor(0xFF666666);
        line.setTextSize(13);
        line.setPadding(0, 4, 0, 4);
        parent.addView(line);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_addItemContentsView;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_addItemContentsView = (LinearLayout) view.findViewById(R.id.ll_addItemContentsView);
        }
    }
}
