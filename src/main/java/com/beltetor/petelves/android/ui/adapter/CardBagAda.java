/*
 * Shows the card bag list with a paging footer, in two row layouts: member levels (listType 0) and
 * punch cards (any other listType). The choice is made per item, so one list can mix both. A
 * shared listener on the row area and on the delete/off-shelf label passes the tapped view and the
 * holder's current position to the owner's OnItemClickListener. Each bind loads the card
 * background image and title, then fills the three text lines and the button label from the item's
 * layout type.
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
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 卡包：会员等级（listType 0）或次卡（listType 1）。点整行（ll_subBtn）编辑，
 * 右滑出删除/下架（iv_delBtn）。
 */
public class CardBagAda extends BaseLoadAda {

    private Context mContext;
    private List<CardBagInfo.ContentBean.CardList> mList;
    /**
     * Null until setOnItemClickListener is called; until then taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public CardBagAda(Context context, int screenWidth, List<CardBagInfo.ContentBean.CardList> list) {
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
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_card_bag_ada, parent, false));
        // The position is read when the tap happens, so it follows rows that have moved after
        // binding.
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
        ViewHolder holder = (ViewHolder) viewHolder;
        CardBagInfo.ContentBean.CardList bean = mList.get(position);
        // The background URL is handed to GlideRoundTransUtils along with R.mipmap.select_card_img
        // for this row's image.
        GlideRoundTransUtils.loadImg(mContext.getApplicationContext(), R.mipmap.select_card_img, holder.iv_img, bean.getBackground());
        holder.tv_title.setText(bean.getName());
        // Only listType 0 uses the level layout. Any other value takes the punch-card branch.
        if (bean.getListType() == 0) {
            // Empty text is set on purpose so a recycled row does not keep another card's "默认等级".
            holder.tv_text1.setText(bean.isIs_default() ? "默认等级" : "");
            // 折扣按小数存，显示为百分比，例如 0.85 显示 85%
            holder.tv_text2.setText("商品折扣 " + StringUtils.formatStr(bean.getGoods_discount() * 100) + "%  服务折扣 "
                    + StringUtils.formatStr(bean.getService_discount() * 100) + "%");
            holder.tv_text3.setText("会员人数：" + bean.getNum());
            // Level rows always get "删除", while punch-card rows get "下架", so one button acts
            // differently depending on the card type.
            holder.iv_delBtn.setText("删除");
        } else {
            // Empty text clears an "已过期" left over from a recycled row.
            holder.tv_text1.setText(bean.isIs_overdue() ? "已过期" : "");
            // For example, a card with count 10 shows the category, then "10次", then "¥" and the
            // price text.
            holder.tv_text2.setText(StringUtils.isStringNull(bean.getCategory_name()) + "  " + bean.getCount() + "次  ¥" + StringUtils.isStringNull(bean.getPrice()));
            holder.tv_text3.setText("有效期：" + StringUtils.isStringNull(bean.getEffective_date()));
            holder.iv_delBtn.setText("下架");
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn;
        ImageView iv_img;
        TextView tv_title, tv_text1, tv_text2, tv_text3, iv_delBtn;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            iv_delBtn = (TextView) view.findViewById(R.id.iv_delBtn);
        }
    }
}
