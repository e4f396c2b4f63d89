/*
 * Supplies BaseLoadAda with the item count, holders and binding for combo-package rows through its
 * three overrides. Each row shows the first image, name, price, date range, a status text, and a
 * button whose label depends on whether the package is on sale. Taps on the content area, the
 * share icon and that button all reach one OnItemClickListener with the holder's current position.
 * The caller then chooses the action by view id and the bean's state.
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
import com.beltetor.petelves.android.ui.entity.PackageMealList;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 组合套餐：点内容（ll_subBtn）看详情，分享（iv_shareBtn），左滑出的按钮（iv_delBtn）对上架中的套餐是下架、其余是删除
 */
public class PackageMealAda extends BaseLoadAda {

    private Context mContext;
    private List<PackageMealList.ContentBean.ActivityInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public PackageMealAda(Context context, int screenWidth, List<PackageMealList.ContentBean.ActivityInfoBean> list) {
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
        // A null list counts as zero data items.
        return mList == null ? 0 : mList.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_package_meal_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the holder was made by onCreateItemHolder here.
        final ViewHolder h = (ViewHolder) holder;
        PackageMealList.ContentBean.ActivityInfoBean bean = mList.get(position);
        // Only the first image is used; a null or empty image list gives an empty string, so no
        // index error is thrown.
        String pic = bean.getImage_list() != null && bean.getImage_list().size() > 0 ? bean.getImage_list().get(0) : "";
        GlideRoundTransUtils.loadImg(mContext, R.mipmap.commodity_error, h.iv_img, pic);
        h.tv_name.setText(StringUtils.isStringNull(bean.getName()));
        h.tv_price.setText("¥" + StringUtils.formatTwoPlaceStr(bean.getPrice()));
        // Each date goes through isStringNull, so the range text is built even when one end is
        // missing.
        h.tv_time.setText(StringUtils.isStringNull(bean.getStart_date()) + " 至 " + StringUtils.isStringNull(bean.getEnd_date()));
        // On sale needs status 1 and not overdue; e.g. status 1 with is_overdue true is not on
        // sale.
        boolean onSale = bean.getStatus() == 1 && !bean.isIs_overdue();
        // Overdue takes precedence in the status label: an overdue package reads expired even when
        // its status is 1.
        if (bean.isIs_overdue()) {
            h.tv_status.setText("已过期");
        } else {
            h.tv_status.setText(bean.getStatus() == 1 ? "上架中" : "已下架");
        }
        // The button uses the same onSale flag, so the caller must test the same two conditions to
        // know whether a tap means take down or delete.
        h.iv_delBtn.setText(onSale ? "下架" : "删除");

        // One listener per bind is shared by all three targets; the caller branches on the view
        // id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        h.ll_subBtn.setOnClickListener(listener);
        h.iv_shareBtn.setOnClickListener(listener);
        h.iv_delBtn.setOnClickListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View ll_subBtn, iv_shareBtn;
        ImageView iv_img;
        TextView tv_name, tv_price, tv_time, tv_status, iv_delBtn;

        ViewHolder(View view) {
            super(view);
            ll_subBtn = view.findViewById(R.id.ll_subBtn);
            iv_shareBtn = view.findViewById(R.id.iv_shareBtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            iv_delBtn = (TextView) view.findViewById(R.id.iv_delBtn);
        }
    }
}
