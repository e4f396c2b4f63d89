/*
 * Shows the group-buy goods list with BaseLoadAda's paging footer appended after the goods rows.
 * Each row is inflated once in onCreateItemHolder, and one click listener is attached to three of
 * its views: the row area, the share icon and the delete/off-shelf label. On a tap, that listener
 * passes the tapped view and the holder's current position to the OnItemClickListener the owner
 * set. onBindItem fills the row from the list entry at that position. The list given to the
 * constructor is read on every count and bind, so the owner edits it and then notifies the
 * adapter.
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
import com.beltetor.petelves.android.ui.entity.AssembleBean;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 拼团列表：点整行（ll_subBtn）编辑，分享（iv_shareBtn），右滑出下架/删除（iv_delBtn）
 */
public class AssembleAda extends BaseLoadAda {

    private Context mContext;
    /**
     * Null is treated as an empty list, so only the footer row is shown.
     */
    private List<AssembleBean.ContentBean.GoodsInfoBean> mList;
    /**
     * Stays null until setOnItemClickListener is called; taps before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public AssembleAda(Context context, int screenWidth, List<AssembleBean.ContentBean.GoodsInfoBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The view argument is the exact child that was tapped, so one callback can tell the row,
     * share and delete taps apart by the view's id.
     */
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
        // Passing parent with attachToRoot false gives the row the layout params from its XML
        // without adding it to the list twice.
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_assemble_ada, parent, false));
        // The position is read at click time, not bind time, so it follows rows that have moved
        // since binding; RecyclerView reports NO_POSITION (-1) if the row is being removed.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.ll_subBtn.setOnClickListener(click);
        holder.iv_shareBtn.setOnClickListener(click);
        holder.iv_delBtn.setOnClickListener(click);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The base class sends only positions below getDataCount here, so position is always a
        // valid index into mList.
        AssembleBean.ContentBean.GoodsInfoBean bean = mList.get(position);
        // Takes the first image URL, or null when the list is null or empty, so an empty image
        // list never causes an out-of-range get(0).
        String img = bean.getImage() != null && bean.getImage().size() > 0 ? bean.getImage().get(0) : null;
        GlideRoundTransUtils.loadImg(mContext.getApplicationContext(), R.mipmap.commodity_error, holder.iv_img, img);
        holder.tv_title.setText(bean.getName());
        // 上架且未过期的只能下架，其余可删除
        boolean onSale = bean.getIs_undercarriage() == 1 && !bean.isIs_overdue();
        // Overdue takes priority over the shelf flag. For example, is_undercarriage 1 with
        // is_overdue true shows "已过期", while is_undercarriage 0 or any value other than 1 shows
        // "已下架".
        holder.tv_text1.setText(bean.isIs_overdue() ? "已过期" : bean.getIs_undercarriage() == 1 ? "进行中" : "已下架");
        // For example, a listed item that is not overdue gets "下架"; an overdue or unlisted one
        // gets "删除", so the same button acts differently depending on its label.
        holder.iv_delBtn.setText(onSale ? "下架" : "删除");
        holder.tv_text2.setText("拼团价 ¥" + StringUtils.formatPrice(bean.getPrice()) + "  原价 ¥" + StringUtils.formatPrice(bean.getOrigin_price()));
        holder.tv_text3.setText(bean.getCount() + "人团  截止 " + StringUtils.isStringNull(bean.getExpiration_time()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, iv_shareBtn;
        ImageView iv_img;
        TextView tv_title, tv_text1, tv_text2, tv_text3, iv_delBtn;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_shareBtn = view.findViewById(R.id.iv_shareBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
            // iv_delBtn is cast to TextView because its label is rewritten on each bind.
            iv_delBtn = (TextView) view.findViewById(R.id.iv_delBtn);
        }
    }
}
