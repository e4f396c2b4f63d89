/*
 * Lists members for a batch level change, each row showing a check mark that mirrors the bean's
 * isSel flag, the name, the phone in parentheses, the level, the balance and the card number. Taps
 * on the row container are forwarded with the holder's current position. The adapter never changes
 * isSel itself, so the caller toggles the flag and rebinds the row to move the check mark. Row
 * count, holder creation and binding are supplied through the BaseLoadAda hooks instead of the
 * RecyclerView methods.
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
import com.beltetor.petelves.android.ui.entity.Member;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 批量调整会员等级时选会员：每行前面是勾选框（跟随 isSel），点整行（ll_subBtn）由调用方切换
 */
public class UpdateMembershipLevelAda extends BaseLoadAda {

    private Context mContext;
    private List<Member.ContentBean.MemberInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public UpdateMembershipLevelAda(Context context, int screenWidth, List<Member.ContentBean.MemberInfoBean> list) {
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
        // A null list counts as zero items, so onBindItem is not reached with it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_membership_list, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        Member.ContentBean.MemberInfoBean bean = mList.get(position);
        // The check image is made visible and the pet section hidden on every bind, so this list
        // shows the selection mark and no pet block whatever the layout's defaults are.
        h.iv_select.setVisibility(View.VISIBLE);
        // The image reflects isSel only at bind time; after the caller changes the flag the row
        // must be rebound to update.
        h.iv_select.setImageResource(bean.isSel() ? R.mipmap.select_ture : R.mipmap.select_flase);
        h.tv_vipName.setText(StringUtils.isStringNull(bean.getName()));
        h.tv_vipPhone.setText("(" + StringUtils.isStringNull(bean.getPhone()) + ")");
        h.tv_level.setText("会员等级：" + StringUtils.isStringNull(bean.getLevel_name()));
        h.ll_petView.setVisibility(View.GONE);
        // The balance goes through formatPrice before the currency sign is prepended, and tv_time
        // holds the card number here, not a time.
        h.tv_price.setText("余额：¥" + StringUtils.formatPrice(bean.getBalance_money()));
        h.tv_time.setText("卡号：" + StringUtils.isStringNull(bean.getCard_no()));
        // A fresh listener is attached on each bind and asks getAdapterPosition at tap time, so
        // the index follows moves or removals made after binding and can be NO_POSITION while the
        // item is being removed.
        h.ll_subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, ll_petView;
        ImageView iv_select;
        TextView tv_vipName, tv_vipPhone, tv_level, tv_price, tv_time;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            ll_petView = view.findViewById(R.id.ll_petView);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            tv_vipName = (TextView) view.findViewById(R.id.tv_vipName);
            tv_vipPhone = (TextView) view.findViewById(R.id.tv_vipPhone);
            tv_level = (TextView) view.findViewById(R.id.tv_level);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
