/*
 * Shows permission groups as rows, each with a title whose icon reflects the group flag and a
 * column of checkboxes, one per item. A title click is passed on to the listener with the row's
 * adapter position. An item click is handled here: it flips that item's flag, sets the group flag
 * to whether any item is selected, and rebinds the row. All changes land in the beans of the list
 * the adapter was given, so the caller reads selections back from that list.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ClerkInfoData;

import java.util.List;

/**
 * 职位权限：商品、会员、店员、卡包分组。点分组标题（tv_title）交给调用方整组切换；
 * 点组内某一项在这里直接切换该项，组内有选中项时分组也算选中。
 */
public class AddjobAda extends RecyclerView.Adapter<AddjobAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference as given, so flags set by the checkboxes change the caller's beans.
     */
    private List<ClerkInfoData.FatContentBean.ChiContentBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public AddjobAda(Context context, List<ClerkInfoData.FatContentBean.ChiContentBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_addjob_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ClerkInfoData.FatContentBean.ChiContentBean bean = mList.get(position);
        holder.tv_title.setText(bean.getTag());
        // select_ture is shown for a selected group and select_flase otherwise; only the left
        // drawable is set.
        holder.tv_title.setCompoundDrawablesWithIntrinsicBounds(bean.isChi_select() ? R.mipmap.select_ture : R.mipmap.select_flase, 0, 0, 0);
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it stays correct after rows move. It
                    // is -1 (NO_POSITION) while the row is being removed or the adapter is
                    // mid-update.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });

        // 组内各项，每次绑定重新生成
        holder.ll_items.removeAllViews();
        // With no items the row keeps only its title. The removeAllViews above ensures a reused
        // row keeps no old checkboxes.
        if (bean.getTab_content() == null) {
            return;
        }
        for (int i = 0; i < bean.getTab_content().size(); i++) {
            final ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean item = bean.getTab_content().get(i);
            // Checkboxes are created in code on each bind, so their listeners always capture the
            // current bean and item.
            CheckBox checkBox = new CheckBox(mContext);
            checkBox.setText(item.getTitle());
            checkBox.setTextColor(0xFF333333);
            checkBox.setTextSize(14);
            checkBox.setChecked(item.isTab_select());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs, the CheckBox has already toggled its own checked
                    // state, and the item flag is flipped to match it.
                    item.setTab_select(!item.isTab_select());
                    boolean any = false;
                    // Example: a group where item A is selected and B is not. Unchecking A leaves
                    // none selected, so the group flag becomes false and the title shows
                    // select_flase after the rebind.
                    for (int j = 0; j < bean.getTab_content().size(); j++) {
                        if (bean.getTab_content().get(j).isTab_select()) {
                            any = true;
                            break;
                        }
                    }
                    bean.setChi_select(any);
                    // Rebinding rebuilds the checkboxes from the flags, so the screen always
                    // follows the data.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
            holder.ll_items.addView(checkBox);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_items;

        ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ll_items = (LinearLayout) view.findViewById(R.id.ll_items);
        }
    }
}
