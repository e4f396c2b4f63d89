/*
 * Supplies the pages of a banner RecyclerView, all inflated from one item layout and filled
 * according to their position. Positions 0 to 2 show a stats panel with local images and animated
 * figures taken from the shared IndexInfo: income, orders and refunds, then appointments, then
 * stock. Any later position loads a remote image instead. On position 0, the item's isClick flag
 * chooses between monthly and daily figures. Clicks on a page's image or button pass that view and
 * the page position to an optional listener.
 */
package com.beltetor.petelves.android.banner.ada;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chaychan.viewlib.NumberRunningTextView;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.banner.layoutmanager.BannerLayout;
import com.beltetor.petelves.android.ui.entity.IndexInfo;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {
    /**
     * This is the source of every figure shown. onBindViewHolder calls
     * getContent().getIndex_info() without null checks, so the object must hold those before any
     * page binds.
     */
    private IndexInfo mIndexInfo;
    /**
     * One entry per page. It supplies the local image ids for pages 0 to 2 and the image URL for
     * later pages. A null list gives zero pages.
     */
    private List<IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean> mList;
    //banner事件监听器
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    //得到屏幕的宽度
    private final int mScreenWidth;


    /**
     * Used only to get the application context for image loading.
     */
    private Context context;

    /**
     * The click handlers read this field at click time, so a listener set after binding still
     * receives clicks, and null turns clicks off.
     */
    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    /**
     * The list and IndexInfo are stored as given, not copied. ScreenWidth sizes each card.
     */
    public WebBannerAdapter(Context context, int ScreenWidth, List<IndexInfo.ContentBean.IndexInfoBean.BannerInfoBean> list, IndexInfo mIndexInfo) {
        this.context = context;
        this.mScreenWidth = ScreenWidth;
        this.mList = list;
        this.mIndexInfo = mIndexInfo;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the layout's size parameters resolve against it, and attach is
        // false because RecyclerView adds the view itself.
        return new MzViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false));
    }

    //绑定视图
    @Override
    public void onBindViewHolder(final MzViewHolder holder, final int position) {

        // When banner_info is null or empty, nothing in the holder is touched, not even its click
        // listeners.
        if (mIndexInfo.getContent().getIndex_info().getBanner_info() != null && !mIndexInfo.getContent().getIndex_info().getBanner_info().isEmpty()) {
            //获取布局信息
            ViewGroup.LayoutParams layoutCardview = holder.cardview.getLayoutParams();

            //设置宽高比
            layoutCardview.height = (int) (mScreenWidth / 2.3);
            // Together with the height above, this makes each card a fixed fraction of the screen.
            // For example, a 1080 px screen gives width 900 and height 469, since 469.56 is
            // truncated by the int cast.
            layoutCardview.width = (int) (mScreenWidth / 1.2);
            holder.cardview.setLayoutParams(layoutCardview);

            // Holders are recycled, so the panel is hidden first. Otherwise a holder that last
            // showed a stats page would keep it visible on an image page.
            holder.ll_bannerView.setVisibility(View.GONE);
            if (position >= 0 && position < 3) {
                holder.ll_bannerView.setVisibility(View.VISIBLE);
                // The button and the sign are hidden here and shown again only in case 0, so a
                // holder reused from page 0 does not keep them on page 1 or 2.
                holder.iv_btn.setVisibility(View.GONE);
                holder.tv_symbol.setVisibility(View.GONE);
                //赋值
                holder.image.setImageResource(mList.get(position).getImg());

                holder.iv_blurTransBG.setImageResource(mList.get(position).getImgBG());

                switch (position) {
                    case 0:
                        holder.iv_btn.setVisibility(View.VISIBLE);
                        holder.tv_symbol.setVisibility(View.VISIBLE);
                        // True shows the monthly figures and false the daily ones. Both branches
                        // use the same three number views.
                        if (mList.get(position).isClick()) {
                            holder.tv_title.setText("本月实收账款");
                            holder.tv_text1.setText("本月订单");
                            // If the monthly block is null, only the labels change and the number
                            // views keep what they showed before.
                            if (mIndexInfo.getContent().getIndex_info().getMonth_order_info() != null) {

                                //判断正负号赋值
                                if (String.valueOf(mIndexInfo.getContent().getIndex_info().getMonth_order_info().getMonth_income()).contains("-")) {
                                    // The sign comes from the text form of the value. For example,
                                    // an income of -12.5 becomes "-12.5", which contains "-", so
                                    // the symbol reads "-¥ ".
                                    holder.tv_symbol.setText("-\u00A5 ");
                                } else {
                                    holder.tv_symbol.setText("\u00A5 ");
                                }

                                //tv_number1-动画赋值
                                holder.tv_number1.playMoneyAnim(StringUtils.formatTwoPlaceStr(mIndexInfo.getContent().getIndex_info().getMonth_order_info().getMonth_income()));
                                //tv_num1-动画赋值
                                holder.tv_num1.playNumAnim(mIndexInfo.getContent().getIndex_info().getMonth_order_info().getMonth_order_count() + "");
                                //tv_num2-动画赋值
                                holder.tv_num2.playMoneyAnim(StringUtils.formatTwoPlaceStr(mIndexInfo.getContent().getIndex_info().getMonth_order_info().getMonth_refund_money()));

                            }
                        } else {
                            holder.tv_title.setText("今日实收账款");
                            holder.tv_text1.setText("今日订单");
                            if (mIndexInfo.getContent().getIndex_info().getDay_order_info() != null) {
                                //判断正负号赋值
                                if (String.valueOf(mIndexInfo.getContent().getIndex_info().getDay_order_info().getDay_income()).contains("-")) {
                                    holder.tv_symbol.setText("-\u00A5 ");
                                } else {
                                    holder.tv_symbol.setText("\u00A5 ");
                                }

                                //tv_number1-动画赋值
                                holder.tv_number1.playMoneyAnim(StringUtils.formatTwoPlaceStr(mIndexInfo.getContent().getIndex_info().getDay_order_info().getDay_income()));
                                //tv_num1-动画赋值
                                holder.tv_num1.playNumAnim(mIndexInfo.getContent().getIndex_info().getDay_order_info().getDay_order_count() + "");
                                //tv_num2-动画赋值
                                holder.tv_num2.playMoneyAnim(StringUtils.formatTwoPlaceStr(mIndexInfo.getContent().getIndex_info().getDay_order_info().getDay_refund_money()));

                            }
                        }
                        // Set after the if/else because both the monthly and the daily branch use
                        // this label.
                        holder.tv_text2.setText("退款金额");

                        break;
                    case 1:
                        holder.tv_title.setText("今日预约");
                        holder.tv_text1.setText("线上预约");
                        holder.tv_text2.setText("线下预约");

                        // The counts are turned into strings by appending "" and are animated as
                        // plain numbers, not amounts.
                        if (mIndexInfo.getContent().getIndex_info().getPrecontract_info() != null) {
                            //tv_number1-动画赋值
                            holder.tv_number1.playNumAnim(mIndexInfo.getContent().getIndex_info().getPrecontract_info().getAll_count() + "");
                            //tv_num1-动画赋值
                            holder.tv_num1.playNumAnim(mIndexInfo.getContent().getIndex_info().getPrecontract_info().getShop_precontracts() + "");
                            //tv_num2-动画赋值
                            holder.tv_num2.playNumAnim(mIndexInfo.getContent().getIndex_info().getPrecontract_info().getBackend_precontracts() + "");
                        }

                        break;
                    case 2:
                        holder.tv_title.setText("剩余库存");
                        holder.tv_text1.setText("本月入库");
                        holder.tv_text2.setText("本月出库");
                        // The stock values are passed to playMoneyAnim as returned, without the
                        // two-place formatting used in case 0.
                        if (mIndexInfo.getContent().getIndex_info().getStock_info() != null) {
                            //tv_number1-动画赋值
                            holder.tv_number1.playMoneyAnim(mIndexInfo.getContent().getIndex_info().getStock_info().getStock_num());
                            //tv_num1-动画赋值
                            holder.tv_num1.playMoneyAnim(mIndexInfo.getContent().getIndex_info().getStock_info().getStock_in_num());
                            //tv_num2-动画赋值
                            holder.tv_num2.playMoneyAnim(mIndexInfo.getContent().getIndex_info().getStock_info().getStock_out_num());
                        }
                        break;
                }
            } else {
                //图像URL赋值
                GlideRoundTransUtils.loadImg(context.getApplicationContext(), R.mipmap.commodity_error, holder.image, mList.get(position).getImage());
            }


            //图像事件 监听
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens and may be null, since setting
                    // it is optional.
                    if (onBannerItemClickListener != null) {
                        // Passing the clicked view lets the listener tell an image click from a
                        // button click (iv_btn below) at the same position. The position is the
                        // one captured when this page was bound.
                        onBannerItemClickListener.onBannerItemClick(holder.image, position);
                    }
                }
            });

            //按钮事件 监听
            holder.iv_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onBannerItemClick(holder.iv_btn, position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count follows mList, not banner_info, so pages exist even when binding skips them.
        return mList != null ? mList.size() : 0;
    }

    //绑定视图
    class MzViewHolder extends RecyclerView.ViewHolder {
        //布局控制
        @BindView(R.id.cv_cardview)
        CardView cardview;

        //主图像
        @BindView(R.id.image)
        ImageView image;
        //透明显示
        @BindView(R.id.iv_blurTransBG)
        ImageView iv_blurTransBG;

        //今日实收账款-订单列表
        @BindView(R.id.ll_bannerView)
        LinearLayout ll_bannerView;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_btn)
        ImageView iv_btn;
        /**
         * The headline figure: an amount on page 0, the total appointments on page 1 and the
         * remaining stock on page 2.
         */
        @BindView(R.id.tv_number1)
        NumberRunningTextView tv_number1;
        @BindView(R.id.tv_symbol)
        TextView tv_symbol;
        @BindView(R.id.tv_num1)
        NumberRunningTextView tv_num1;
        @BindView(R.id.tv_text1)
        TextView tv_text1;
        @BindView(R.id.tv_num2)
        NumberRunningTextView tv_num2;
        @BindView(R.id.tv_text2)
        TextView tv_text2;

        public MzViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated item view through the matching
            // ViewBinding class. It throws if any id is missing from item_image.
            ButterKnife.bind(this, view);
        }
    }
}
