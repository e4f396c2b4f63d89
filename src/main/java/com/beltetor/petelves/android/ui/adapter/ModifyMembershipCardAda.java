/*
 * Lists member levels to choose from, each with its name, goods and service discounts, member
 * count and a tick driven by the bean's isSelect flag. A tap on the row goes to the caller with
 * the current adapter position. The adapter never changes isSelect, so the caller must update the
 * beans and rebind the rows for the tick to move.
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
import com.beltetor.petelves.android.ui.entity.CardBagInfo;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 会员等级（会员卡）选择：名称、商品和服务折扣、人数；当前选中的打勾，点整行（ll_subBtn）交给调用方
 */
public class ModifyMembershipCardAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Held by reference; a null list gives zero rows.
     */
    private List<CardBagInfo.ContentBean.LevelInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public ModifyMembershipCardAda(Context context, int screenWidth, List<CardBagInfo.ContentBean.LevelInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_modify_membership_card_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        CardBagInfo.ContentBean.LevelInfoBean bean = mList.get(position);
        // The default level gets （默认） appended after its name; other levels show the name alone.
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()) + (bean.isIs_default() ? "（默认）" : ""));
        // Both rates pass through discount(), so each shows either a number with 折 or 不打折.
        h.tv_discount.setText("商品" + discount(bean.getGoods_discount()) + "  服务" + discount(bean.getService_discount()));
        // The member count is appended as it is, followed by 人.
        h.tv_num.setText(bean.getNum() + "人");
        // Both images are set explicitly, so a recycled row does not keep an old tick.
        h.iv_select.setImageResource(bean.isSelect() ? R.mipmap.select_ture : R.mipmap.select_flase);
        h.ll_subBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        });
    }

    //折扣率 0.85 显示为 8.5折，1 及以上为不打折
    private String discount(double rate) {
        // A rate of 0 or below also shows 不打折, as does 1.2. Only rates strictly between 0 and 1
        // are multiplied by 10 and shown with 折.
        return rate >= 1 || rate <= 0 ? "不打折" : StringUtils.formatStr(rate * 10) + "折";
    }

    /**
     * Finds the tap area, the tick and three labels once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        ImageView iv_select;
        TextView tv_name, tv_discount, tv_num;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_select = (ImageView) view.findViewById(R.id.iv_select);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_discount = (TextView) view.findViewById(R.id.tv_discount);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
