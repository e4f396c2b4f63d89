/*
 * Shows the purchased items passed in under "list" as a return list where the user ticks items,
 * sets how many of each to return and sees the count and total of the ticked ones. initViews
 * copies the items into mList, and initData wraps that same list in a RefundAda, so initViews has
 * to run first. Every click handler changes the items in place, then calls setNumOrPrice to redraw
 * the footer and notifyDataSetChanged to redraw the rows. The footer count label also guards the
 * confirm button, and confirming starts ReturnGoodsAct with the incoming extras, the edited list
 * and the formatted total.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.ui.adapter.RefundAda;
import com.beltetor.petelves.android.ui.entity.RefundInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Des：退款页面
 */

public class ReturnRefundAct extends BaseActivity implements RefundAda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_allPrice)
    TextView tv_allPrice;
    @BindView(R.id.tv_selNum)
    TextView tv_selNum;
    @BindView(R.id.tv_Btn)
    TextView tv_Btn;
    @BindView(R.id.iv_allSelectBtn)
    ImageView iv_allSelectBtn;

    /**
     * Step applied by the plus and minus row buttons to an item's editnum.
     */
    public static final int ADD_AND_REDUCE_GOODS_NUM = 1;
    /**
     * Lower bound for editnum; the upper bound is the item's purchased num, checked in
     * onItemClick.
     */
    public static final int MIN_GOODS_NUM = 1;

    /**
     * Items shown in the rows. The adapter holds this same instance, so tick and quantity changes
     * made here appear after notifyDataSetChanged, and the whole list is later sent to
     * ReturnGoodsAct.
     */
    private List<RefundInfo> mList = new ArrayList<>();
    private RefundAda mAdapter;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_return_refund;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("退货");
    }

    @Override
    protected void initViews() {
        // The intent must carry an ArrayList<RefundInfo> under "list". If the extra is absent,
        // getSerializableExtra returns null and addAll throws NullPointerException.
        mList.addAll((ArrayList<RefundInfo>) getIntent().getSerializableExtra("list"));
    }

    @Override
    protected void initData() {
        // With an empty list no adapter is created, so a later all-select click must skip the
        // null mAdapter.
        if (mList.size() > 0) {
            if (mAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new RefundAda(this, DensityUtil.getWindowWidth(this), mList);
                mAdapter.setOnItemClickListener(this);
                recyclerView.setAdapter(mAdapter);
            } else {
                // Runs when initData is called again after the adapter exists; the adapter already
                // holds mList, so a refresh is enough.
                mAdapter.notifyDataSetChanged();
            }
            setNumOrPrice();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * 控制底部选中个数
     */
    public void setNumOrPrice() {
        // Counts ticked items and sums editnum times price over them. For example, ticked items at
        // 12.5 x 2 and 3.0 x 1 give num 2 and a total of 28.0, while unticked items add nothing.
        int num = 0;
        double goodsPrice = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                num = num + 1;
                double price = mList.get(i).getPrice();
                goodsPrice += mList.get(i).getEditnum() * price;
            }
        }

        // The button's selected flag is kept inverted: false means every item is ticked, so the
        // next click in onClick clears all, and true means the next click ticks all. With an empty
        // list num and size are both 0, so the all-ticked icon is shown.
        if (num == mList.size()) {
            iv_allSelectBtn.setBackgroundResource(R.mipmap.select_ture);
            iv_allSelectBtn.setSelected(false);
        } else {
            iv_allSelectBtn.setBackgroundResource(R.mipmap.select_flase);
            iv_allSelectBtn.setSelected(true);
        }

        tv_allPrice.setText(StringUtils.formatTwoPlaceStr(goodsPrice));
        // The confirm button parses this text back with Integer.parseInt, so it must stay a plain
        // integer string.
        tv_selNum.setText(num + "");
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_Btn, R.id.iv_allSelectBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ReturnRefundAct.class);
                break;
            case R.id.tv_Btn:
                // Decides from the footer count, not from mList, whether anything is ticked; a
                // count of zero shows a toast instead of the dialog.
                if (Integer.parseInt(tv_selNum.getText().toString()) > 0) {
                    DialogUtils.getInstance().showToastDialog(this, "确定退货吗？", new DialogUtils.DialogTwoBtnClickListener() {
                        // The left dialog button is the confirmation; the right one does nothing
                        // in this class.
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            Intent intent = new Intent(ReturnRefundAct.this, ReturnGoodsAct.class);
                            intent.putExtra("member_name", getIntent().getStringExtra("member_name"));
                            intent.putExtra("saleList", getIntent().getSerializableExtra("saleList"));
                            // Sends every item, ticked or not, with its current select flag and
                            // editnum, so the next screen has to pick out the ticked ones itself.
                            intent.putExtra("goodsList", (Serializable) mList);
                            intent.putExtra("cashier", getIntent().getStringExtra("cashier"));
                            intent.putExtra("price", tv_allPrice.getText().toString());
                            // This second put under the same key writes the formatted total again,
                            // so the next screen receives it for "price".
                            intent.putExtra("price", tv_allPrice.getText().toString());
                            // Falls back to 0 when the incoming intent carries no "order_id".
                            intent.putExtra("order_id", getIntent().getIntExtra("order_id", 0));
                            startActivity(intent);
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });

                } else {
                    CustomToast.INSTANCE.showToast(this, "请选择退货商品");
                }
                break;

            case R.id.iv_allSelectBtn:
                // Not selected means all items are ticked (see setNumOrPrice), so this branch
                // unticks every item and flips the flag; the else branch ticks all.
                if (!iv_allSelectBtn.isSelected()) {
                    iv_allSelectBtn.setSelected(true);
                    if (mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(false);
                        }
                    }
                } else {
                    iv_allSelectBtn.setSelected(false);
                    if (mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).setSelect(true);
                        }
                    }
                }
                // Recomputes the footer, which also resets the button's icon and flag from the new
                // item states.
                setNumOrPrice();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Handles the three row controls by view id for the item at position; any other id changes
     * nothing but still recomputes and redraws.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // Toggles the tick on the row.
                if (mList.get(position).isSelect()) {
                    mList.get(position).setSelect(false);
                } else {
                    mList.get(position).setSelect(true);
                }
                break;

            case R.id.iv_reduceBtn:
                // Lowers only while above MIN_GOODS_NUM, so editnum 2 becomes 1, and editnum 1
                // stays 1 with a toast.
                if (mList.get(position).getEditnum() > MIN_GOODS_NUM) {
                    mList.get(position).setEditnum(mList.get(position).getEditnum() -
                            ADD_AND_REDUCE_GOODS_NUM);
                } else {
                    CustomToast.INSTANCE.showToast(this, "退货商品个数最少为1个");
                }

                break;
            case R.id.iv_addBtn:
                // Raises only while below the purchased num, so with num 3 an editnum of 2 becomes
                // 3, and a further click leaves 3 and shows a toast.
                if (mList.get(position).getEditnum() < mList.get(position).getNum()) {
                    mList.get(position).setEditnum(mList.get(position).getEditnum() +
                            ADD_AND_REDUCE_GOODS_NUM);
                } else {
                    CustomToast.INSTANCE.showToast(this, "退货商品个数不可以大于已购买商品个数");
                }
                break;
        }
        setNumOrPrice();
        // mAdapter is non-null here because this listener is registered on the adapter built in
        // initData, so row clicks arrive only after it exists.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
