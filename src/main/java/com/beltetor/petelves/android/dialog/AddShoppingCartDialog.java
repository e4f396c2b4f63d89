/*
 * Shows a list of goods as a full-width sheet pinned to the bottom of the screen, with a count
 * label, a delete-all button and a next-step button. Each row shows a name, stock, quantity and
 * reduce/add buttons. The dialog itself does not change the list. Each button hands the shared
 * list to the SelectDialogListener, and row buttons also pass the adapter and count label, so the
 * listener can edit the list and refresh the views. The same list object is held by the dialog,
 * its adapter and every callback, so the listener's edits show up after notifyDataSetChanged.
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
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.utils.DensityUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 加入购物车
 */
public class AddShoppingCartDialog extends Dialog {

    private Activity mActivity;
    private ListView listView;
    private ShoppingCar mAdapter;
    private TextView tv_selNum, tv_allDelBtn, tv_nextStepBtn;
    /**
     * Prints numbers with at most two decimals and no trailing zeros, e.g. 3.0 becomes "3" and 2.5
     * becomes "2.5"; used for stock and quantity.
     */
    private DecimalFormat dFormat = new DecimalFormat("######.##");
    /**
     * Replaced in the constructor by the caller's list, not copied; the adapter and all callbacks
     * work on this same object.
     */
    private List<AddGoods> mList = new ArrayList<>();
    private SelectDialogListener mListener;

    public AddShoppingCartDialog(Activity activity, List<AddGoods> list, int themeResId, SelectDialogListener listener) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.mList = list;
        this.mListener = listener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the match-parent width and wrap-content height are
        // supplied explicitly to setContentView.
        View layout = getLayoutInflater().inflate(R.layout.dialog_shopping_car, null);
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
        tv_allDelBtn = findViewById(R.id.tv_allDelBtn);
        tv_selNum = findViewById(R.id.tv_selNum);
        tv_nextStepBtn = findViewById(R.id.tv_nextStepBtn);
        listView = findViewById(R.id.gv_list);
        // Shows the number of entries in the list, not the sum of their quantities; the label is
        // passed to onItemClick so the listener can update it.
        tv_selNum.setText(String.valueOf(mList.size()));

        tv_allDelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAllDellClick(mAdapter, mList);
                }
            }
        });

        tv_nextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNextBtnClick(mList);
                }
            }
        });

        // With seven or more rows the list gets a fixed height of window width divided by 1.5,
        // e.g. 720 px on a 1080 px-wide window, so it scrolls instead of growing; shorter lists
        // keep the layout's own height.
        if (mList.size() >= 7) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = (int) (DensityUtil.getWindowWidth(mActivity) / 1.5);
            layoutParams.width = DensityUtil.getWindowWidth(mActivity);
            listView.setLayoutParams(layoutParams);
        }

        // mAdapter is null on the first call, so the adapter is built once over mList; the else
        // branch only refreshes an existing adapter.
        if (mAdapter == null) {
            mAdapter = new ShoppingCar(mList);
            listView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public class ShoppingCar extends BaseAdapter {
        /**
         * Set on every getView call to the holder of the row being bound.
         */
        private Viewholder viewholder;
        private List<AddGoods> mList;
        private LayoutInflater layoutInflater;

        public ShoppingCar(List<AddGoods> mlist) {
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
            // The row position doubles as the id, so an item's id shifts when earlier items are
            // removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is given; recycled views carry their
            // holder in the tag, which saves repeated findViewById lookups.
            if (convertView == null) {
                viewholder = new Viewholder();
                convertView = layoutInflater.inflate(R.layout.items_shopping_car, null);
                viewholder.tv_title = convertView.findViewById(R.id.tv_title);
                viewholder.tv_stock = convertView.findViewById(R.id.tv_stock);
                viewholder.tv_num = convertView.findViewById(R.id.tv_num);
                viewholder.iv_reduce = convertView.findViewById(R.id.iv_reduce);
                viewholder.iv_add = convertView.findViewById(R.id.iv_add);
                convertView.setTag(viewholder);
            } else {
                viewholder = (Viewholder) convertView.getTag();
            }

            viewholder.tv_title.setText(mList.get(position).getName()); //名字
            viewholder.tv_stock.setText("库存：" + dFormat.format(mList.get(position).getStock())); //库存
            viewholder.tv_num.setText(dFormat.format(mList.get(position).getNum())); //数量

            // Listeners are reset on every bind so the captured position matches the row this view
            // now shows. Reduce and add both call onItemClick; the listener tells them apart by
            // the view argument.
            viewholder.iv_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks must pass; mAdapter is set in initViews right after the adapter
                    // is built.
                    if (mListener != null && mAdapter != null) {
                        mListener.onItemClick(mAdapter, mList, tv_selNum, viewholder.iv_reduce, position);
                    }
                }
            });

            viewholder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mAdapter != null) {
                        mListener.onItemClick(mAdapter, mList, tv_selNum, viewholder.iv_add, position);
                    }
                }
            });

            return convertView;
        }
    }

    public static class Viewholder {
        public TextView tv_title, tv_stock, tv_num;
        public ImageView iv_reduce, iv_add;
    }

    /**
     * Callbacks for the dialog's buttons; none of these handlers dismiss the dialog, so closing it
     * after delete-all or next-step is left to the caller.
     */
    public interface SelectDialogListener {
        void onItemClick(ShoppingCar adapter, List<AddGoods> mlist, TextView num, View view, int pos);

        void onAllDellClick(ShoppingCar adapter, List<AddGoods> mlist);

        void onNextBtnClick(List<AddGoods> mlist);
    }
}
