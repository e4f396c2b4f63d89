/*
 * Renders a read-only list of the member's existing count cards with name, remaining uses and
 * expiry date. No listener is offered and no view gets a click handler, so taps on these rows do
 * nothing here.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MemberDetails;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 会员已有的次卡：名称、剩余次数、到期时间（只展示）
 */
public class SubCardAlreadyExistingAda extends RecyclerView.Adapter<SubCardAlreadyExistingAda.ViewHolder> {

    private Context mContext;
    private List<MemberDetails.ContentBean.MemberInfoBean.RecordInfoBean> mList;

    public SubCardAlreadyExistingAda(Context context, int screenWidth, List<MemberDetails.ContentBean.MemberInfoBean.RecordInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_sub_card_already_existing_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberDetails.ContentBean.MemberInfoBean.RecordInfoBean bean = mList.get(position);
        holder.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // A card with num 3 reads "剩余3次"; the value is printed as given, so zero or a negative
        // number appears unchanged.
        holder.tv_num.setText("剩余" + bean.getNum() + "次");
        // Expiry text passes through StringUtils.isStringNull before the "到期：" prefix is added.
        holder.tv_time.setText("到期：" + StringUtils.isStringNull(bean.getEnd_time()));
    }

    @Override
    public int getItemCount() {
        // A null list means an empty list, not an error.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_num, tv_time;

        ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
