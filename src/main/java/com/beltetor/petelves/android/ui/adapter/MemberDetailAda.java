/*
 * Displays a member's pets read-only: avatar, name, sex, species with category, birthday and
 * remark. It extends RecyclerView.Adapter directly and sets no listeners, so rows do not respond
 * to taps.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.MemberDetails;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 会员详情里的宠物：头像、名字、性别、种类品种、生日、备注（只展示）
 */
public class MemberDetailAda extends RecyclerView.Adapter<MemberDetailAda.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference; a null list gives zero rows through getItemCount.
     */
    private List<MemberDetails.ContentBean.MemberInfoBean.PetInfoBean> mList;

    public MemberDetailAda(Context context, int screenWidth, List<MemberDetails.ContentBean.MemberInfoBean.PetInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_member_detail_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MemberDetails.ContentBean.MemberInfoBean.PetInfoBean bean = mList.get(position);
        // Passes the context, R.mipmap.user_logo, the target view and bean.getPic() to
        // GlideRoundTransUtils.circularImg, which fills iv_img.
        GlideRoundTransUtils.circularImg(mContext, R.mipmap.user_logo, holder.iv_img, bean.getPic());
        holder.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        // 0 母 1 公，与新增会员里宠物性别一致
        if (bean.getSex() == 0) {
            holder.tv_sex.setText("母");
        } else if (bean.getSex() == 1) {
            holder.tv_sex.setText("公");
        } else {
            // Any code other than 0 or 1 shows 未知, so an unexpected sex value still renders.
            holder.tv_sex.setText("未知");
        }
        // Species and category are joined by a single space, each passed through isStringNull
        // first.
        holder.tv_category.setText(StringUtils.isStringNull(bean.getSpecies()) + " " + StringUtils.isStringNull(bean.getCategory()));
        holder.tv_birthday.setText("生日：" + StringUtils.isStringNull(bean.getBirthday()));
        holder.tv_remark.setText("备注：" + StringUtils.isStringNull(bean.getRemark()));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Finds the avatar and the five labels once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_name, tv_sex, tv_category, tv_birthday, tv_remark;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_sex = (TextView) view.findViewById(R.id.tv_sex);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            tv_birthday = (TextView) view.findViewById(R.id.tv_birthday);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        }
    }
}
