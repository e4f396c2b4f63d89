/*
 * Shows the user's expense cards as a full-width list pinned to the bottom of the screen, with
 * confirm and cancel buttons. Each row shows a title, effective date and count, and gets a
 * bordered background when the item's isClick flag is set. The last row also shows a label for not
 * using a card. Taps on a row or on that label go to SelectDialogListener.onItemClick with the
 * tapped view and position. The dialog does not change isClick itself, so selection changes come
 * from the listener, which gets the adapter to refresh. Confirm closes the dialog and then passes
 * the list to onNextBtnClick.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.CardAndCouponBean;
import com.beltetor.petelves.android.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 已选卡卷
 */
public class CardDialog extends Dialog {

    private Activity mActivity;
    private ListView listView;
    private CardCouponAda mAdapter;
    private TextView tv_okBtn, tv_cancelBtn;
    /**
     * Same list object as the caller's and the adapter's; the adapter reads isClick from it on
     * every bind.
     */
    private List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> mList = new ArrayList<>();
    private SelectDialogListener mListener;

    public CardDialog(Activity activity, List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> list, int themeResId, SelectDialogListener listener) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.mList = list;
        this.mListener = listener;
        // Tapping outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = getLayoutInflater().inflate(R.layout.dialog_card_coupon, null);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        window.setWindowAnimations(R.style.main_menu_animstyle);  //设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0; //设置window坐标
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight(); //设置窗口到底部
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews() {
        tv_okBtn = findViewById(R.id.tv_okBtn);
        tv_cancelBtn = findViewById(R.id.tv_cancelBtn);
        listView = findViewById(R.id.gv_list);

        tv_okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing, not even dismiss. Otherwise the
                // dialog is dismissed first, so the callback runs after it has closed.
                if (mListener != null) {
                    dismiss();
                    mListener.onNextBtnClick(mList);
                }
            }
        });

        tv_cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without any callback, leaving isClick flags as the listener last
                // set them.
                dismiss();
            }
        });

        // Seven or more cards get a fixed list height of window width / 1.5, e.g. 720 px on a 1080
        // px-wide window, so the list scrolls; fewer cards keep the layout's height.
        if (mList.size() >= 7) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = (int) (DensityUtil.getWindowWidth(mActivity) / 1.5);
            layoutParams.width = DensityUtil.getWindowWidth(mActivity);
            listView.setLayoutParams(layoutParams);
        }

        // Builds the adapter once over mList; the else branch only refreshes an adapter that
        // already exists.
        if (mAdapter == null) {
            mAdapter = new CardCouponAda(mList);
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * onItemClick reports taps on a row or on its label, told apart by the view argument;
     * onNextBtnClick receives the list on confirm.
     */
    public interface SelectDialogListener {
        void onItemClick(CardCouponAda adapter, List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> mlist, View view, int pos);

        void onNextBtnClick(List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> mlist);
    }

    public class CardCouponAda extends BaseAdapter {
        private Viewholder viewholder;
        private List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> mList;
        private LayoutInflater layoutInflater;

        public CardCouponAda(List<CardAndCouponBean.ContentBean.ExpenseCardInfoBean> mlist) {
            this.mList = mlist;
            layoutInflater = mActivity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row already holds its holder in the tag, so view lookups run only when a
            // row is first inflated.
            if (convertView == null) {
                viewholder = new Viewholder();
                convertView = layoutInflater.inflate(R.layout.items_card_coupon, null);
                viewholder.ll_subBtn = convertView.findViewById(R.id.ll_subBtn);
                viewholder.tv_title = convertView.findViewById(R.id.tv_title);
                viewholder.tv_time = convertView.findViewById(R.id.tv_time);
                viewholder.iv_img = convertView.findViewById(R.id.iv_img);
                viewholder.ll_priceView1 = convertView.findViewById(R.id.ll_priceView1);
                viewholder.ll_priceView2 = convertView.findViewById(R.id.ll_priceView2);
                viewholder.ll_priceView3 = convertView.findViewById(R.id.ll_priceView3);
                viewholder.ll_priceView4 = convertView.findViewById(R.id.ll_priceView4);
                viewholder.tv_m1 = convertView.findViewById(R.id.tv_m1);
                viewholder.tv_m2 = convertView.findViewById(R.id.tv_m2);
                viewholder.tv_l1 = convertView.findViewById(R.id.tv_l1);
                viewholder.tv_z1 = convertView.findViewById(R.id.tv_z1);
                viewholder.tv_c = convertView.findViewById(R.id.tv_c);
                viewholder.tv_type = convertView.findViewById(R.id.tv_type);
                convertView.setTag(viewholder);
            } else {
                viewholder = (Viewholder) convertView.getTag();
            }

            // The background is set in both branches on every bind, so a recycled row never keeps
            // the highlight of the item it showed before.
            if (mList.get(position).isClick()) {
                viewholder.ll_subBtn.setBackgroundResource(R.drawable.white_bg_border);
            } else {
                viewholder.ll_subBtn.setBackgroundResource(R.drawable.white_bg);
            }

            viewholder.tv_title.setText(mList.get(position).getExpense_card__goods__name()); //标题
            viewholder.tv_time.setText(mList.get(position).getExpense_card__effective_date()); //时间
            // Appending an empty string turns the count into text; passing an int to setText would
            // be read as a string resource id.
            viewholder.tv_c.setText(mList.get(position).getCount() + ""); //次数/张数
            // Every row uses the same card image.
            viewholder.iv_img.setBackgroundResource(R.mipmap.select_card_img);

            // Price area visibility does not depend on the item: the first three are hidden and
            // the fourth shown on each row.
            viewholder.ll_priceView1.setVisibility(View.GONE);
            viewholder.ll_priceView2.setVisibility(View.GONE);
            viewholder.ll_priceView3.setVisibility(View.GONE);
            viewholder.ll_priceView4.setVisibility(View.VISIBLE);
            viewholder.tv_type.setText("暂不使用次卡");
            // The label is shown only on the last row: with three cards, position 2 shows it and
            // positions 0 and 1 hide it, which also clears it on recycled views.
            if (mList.size() == 0) {
                viewholder.tv_type.setVisibility(View.VISIBLE);
            } else if (position == mList.size() - 1) {
                viewholder.tv_type.setVisibility(View.VISIBLE);
            } else {
                viewholder.tv_type.setVisibility(View.GONE);
            }

            // Listeners are reattached on each bind so the captured position is the row currently
            // shown; each calls through only when both a listener and the adapter exist.
            viewholder.ll_subBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mAdapter != null) {
                        mListener.onItemClick(mAdapter, mList, viewholder.ll_subBtn, position);
                    }
                }
            });

            viewholder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mAdapter != null) {
                        mListener.onItemClick(mAdapter, mList, viewholder.tv_type, position);
                    }
                }
            });

            return convertView;
        }
    }

    /**
     * Fields are package-private, so code in this package such as the adapter reads them directly.
     */
    public static class Viewholder {
        TextView tv_title, tv_time, tv_m1, tv_m2, tv_l1, tv_z1, tv_c, tv_type;
        ImageView iv_img;
        LinearLayout ll_subBtn, ll_priceView1, ll_priceView2, ll_priceView3, ll_priceView4;
    }
}
