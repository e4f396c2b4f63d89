/*
 * Supplies BaseLoadAda with the rows of a batch shelving confirmation through its three overrides.
 * Each row shows a cover image with its image count, name, commerce price, line price, stock,
 * detail-image count and a rebate toggle drawn from is_btnclick. Seven views share one listener
 * that passes the tapped view and current position to the OnItemClickListener. The caller edits
 * the bean and rebinds, since the row keeps no state of its own.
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
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

/**
 * 批量上架确认：主图（fl_view）、名称（tv_title）、电商售价（tv_text1）、划线价（tv_text2）、
 * 返利开关（iv_btn2）、预览（iv_btn1）、详情图（ll_setingbtn），点击都交给调用方
 */
public class PutawayConfirmAda extends BaseLoadAda {

    private Context mContext;
    private List<EgoodsListBean.ContentBean.GoodsInfoBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public PutawayConfirmAda(Context context, int screenWidth, List<EgoodsListBean.ContentBean.GoodsInfoBean> list) {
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
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_putaway_confirm_ada, parent, false));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the holder was made by onCreateItemHolder here.
        final ViewHolder h = (ViewHolder) holder;
        EgoodsListBean.ContentBean.GoodsInfoBean bean = mList.get(position);
        // A null image list counts as zero, e.g. three images give 3张 and load images.get(0),
        // while none give 0张 and fall back to getPic.
        int imgCount = bean.getImages() == null ? 0 : bean.getImages().size();
        // 有主图显示第一张，否则显示商品图
        GlideRoundTransUtils.loadImg(mContext, R.mipmap.add_pic, h.iv_img, imgCount > 0 ? bean.getImages().get(0) : bean.getPic());
        h.tv_num.setText(imgCount + "张");
        h.tv_title.setText(StringUtils.isStringNull(bean.getName()));
        // Both prices use formatTwoPlaceStr; stock uses formatStr.
        h.tv_text1.setText("售价：¥" + StringUtils.formatTwoPlaceStr(bean.getCommerce_price()));
        h.tv_text2.setText("原价：¥" + StringUtils.formatTwoPlaceStr(bean.getLineation_price()));
        h.tv_stock.setText("库存：" + StringUtils.formatStr(bean.getStock()));
        // Detail images are counted the same way, with a null list as zero.
        int detailCount = bean.getImg2() == null ? 0 : bean.getImg2().size();
        h.tv_detailNum.setText("详情图 " + detailCount + "张");
        // The toggle is a TextView with a left compound drawable; the three zeros leave top, right
        // and bottom empty, and the drawable is drawn at its own size.
        h.iv_btn2.setCompoundDrawablesWithIntrinsicBounds(bean.isIs_btnclick() ? R.mipmap.select_ture : R.mipmap.select_flase, 0, 0, 0);

        // One listener per bind is shared by all seven targets; the caller branches on the view
        // id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, h.getAdapterPosition());
                }
            }
        };
        // The image frame, title and both price texts are clickable along with the buttons; stock
        // and the counts are not.
        h.fl_view.setOnClickListener(listener);
        h.tv_title.setOnClickListener(listener);
        h.tv_text1.setOnClickListener(listener);
        h.tv_text2.setOnClickListener(listener);
        h.iv_btn1.setOnClickListener(listener);
        h.iv_btn2.setOnClickListener(listener);
        h.ll_setingbtn.setOnClickListener(listener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View fl_view, iv_btn1, ll_setingbtn;
        ImageView iv_img;
        TextView tv_num, tv_title, tv_text1, tv_text2, tv_stock, tv_detailNum, iv_btn2;

        ViewHolder(View view) {
            super(view);
            fl_view = view.findViewById(R.id.fl_view);
            iv_btn1 = view.findViewById(R.id.iv_btn1);
            ll_setingbtn = view.findViewById(R.id.ll_setingbtn);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
            tv_detailNum = (TextView) view.findViewById(R.id.tv_detailNum);
            iv_btn2 = (TextView) view.findViewById(R.id.iv_btn2);
        }
    }
}
