/*
 * Lists the user's hang orders in two tabs: members (search_type 1) and walk-in customers
 * (search_type 0). From the list the user can settle an order or delete it. initListener registers
 * the radio listener and then checks the first button, which fires onCheckedChanged and the first
 * isGetHangOrder request. Each successful response refills mList in place and calls setAdapter,
 * which builds the adapter on first use and only notifies it afterwards. Settling copies the
 * order's goods into AddGoods entries, stores the member's data in preferences and hands
 * everything back through setResult before finishing. Deleting asks for confirmation and removes
 * the row from mList only after the server accepts.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.ListOfBillsAda;
import com.beltetor.petelves.android.ui.entity.AddGoods;
import com.beltetor.petelves.android.ui.entity.HangOrder;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.SlideRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 挂单列表
 */

public class ListOfBillsAct extends BaseActivity implements ListOfBillsAda.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;//返回按钮
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;//标题
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.rb_btn1)
    RadioButton rb_btn1;
    @BindView(R.id.rb_btn2)
    RadioButton rb_btn2;
    /**
     * Shows the customer and order counts from the latest response for the selected tab.
     */
    @BindView(R.id.tv_hangOrderStare)
    TextView tv_hangOrderStare;

    /**
     * Built once, on the first non-empty result, around mList; later refreshes only notify it.
     */
    private ListOfBillsAda mAdapter;
    /**
     * The orders of the selected tab. Item positions reported by the adapter index into this list
     * for settling and deleting.
     */
    private List<HangOrder.ContentBean.OrderInfoBean> mList = new ArrayList<>();
    /**
     * Rebuilt on every settle tap and returned to the caller as resultList.
     */
    private List<AddGoods> mBuyGoddList = new ArrayList<>();//选购物品列表
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.lay_list_of_bills;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText("挂单列表");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    //获取挂单记录
    public void isGetHangOrder(final int search_type) {
        // Without a network connection no request is sent and no message is shown, so the list and
        // the counts stay as they were.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // 1 comes from the members tab and 0 from the walk-in tab (see onCheckedChanged).
        params.put("search_type", search_type);
        // The request runs on the schedulers from TransformUtils and is bound to this activity's
        // lifecycle through bindToLifecycle, so delivery stops once the activity reaches the
        // matching lifecycle end.
        RetrofitManager.createService(UserApiService.class)
                .getHangOrder(PreferencesUtils.getU_KEY(), params)
                .onErrorResumeNext(new HttpResultFunc<HangOrder>())
                .compose(TransformUtils.<HangOrder>defaultSchedulers())
                .compose(this.<HangOrder>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<HangOrder>() {
                    @Override
                    public void onNext(HangOrder bean) {
                        // interfaceState decides from the status and message whether the call
                        // succeeded; on failure mList and the counts are left untouched.
                        if (BaseApplication.getInstance().interfaceState(ListOfBillsAct.this, bean.getStatus(), bean.getMsg())) {
                            // Clearing and then adding keeps the same list object, which the
                            // existing adapter was built around.
                            if (mList.size() > 0) {
                                mList.clear();
                            }

                            // For example, member_count 3 and order_count 5 give the text "客户：3位
                            // 订单：5笔".
                            tv_hangOrderStare.setText("客户：" + bean.getContent().getMember_count() + "位    订单：" + bean.getContent().getOrder_count() + "笔");
                            mList.addAll(bean.getContent().getOrder_info());

                            // If the response holds no orders, setAdapter shows the empty view
                            // instead of the list.
                            setAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown, and the previously loaded list stays on screen.
                        CustomToast.INSTANCE.showToast(ListOfBillsAct.this, "查询失败，请重试");
                    }
                }, ListOfBillsAct.this, getString(R.string.web_loading_request), true));
    }

    //删除挂单
    public void isDelHangOrder(int order_id, final int pos) {
        // This method deletes the order with the server id order_id; pos is that order's index in
        // mList, used to drop the row locally without fetching again. Without a network connection
        // it returns silently.
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }

        // The catch handles exceptions thrown while the call is built and subscribed. Failures of
        // the request itself arrive in onError, and both paths show the same toast.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("order_id", order_id);
            RetrofitManager.createService(UserApiService.class)
                    .deleteHangOrder(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<Null>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(ListOfBillsAct.this, bean.getStatus(), bean.getMsg())) {
                                // For example, deleting row 1 of 3 leaves 2 rows and refreshes the
                                // adapter. Deleting the last row leaves mList empty, so setAdapter
                                // switches to the empty view.
                                if (mList.size() > 0) {
                                    mList.remove(pos);
                                    setAdapter();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(ListOfBillsAct.this, "挂单删除失败，请重试");
                        }
                    }, ListOfBillsAct.this, getString(R.string.web_loading_request), true));

        } catch (Exception e) {
            CustomToast.INSTANCE.showToast(this, "挂单删除失败，请重试");
        }
    }


    public void setAdapter() {
        // With orders, the list is shown, the empty view hidden and initAinm run on the list.
        // Without orders, only the empty view is shown.
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            initAinm(recyclerView);
            // The layout manager and adapter are set up once. The adapter gets the window width
            // and mList, with this activity as its item-click listener.
            if (mAdapter == null) {

                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new ListOfBillsAda(this, DensityUtil.getWindowWidth(ListOfBillsAct.this), mList);
                mAdapter.setOnItemClickListener(ListOfBillsAct.this);

                // runOnUiThread runs the block at once when already on the UI thread and otherwise
                // posts it there, so the adapter is attached from the UI thread in either case.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
                        // Sets the adapter to its LOADING_END state once it is attached.
                        mAdapter.setLoadState(mAdapter.LOADING_END);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        // The listener must be registered before check. The check then fires onCheckedChanged,
        // which loads the members tab when the screen opens.
        group.setOnCheckedChangeListener(this);
        group.check(R.id.rb_btn1);
    }

    @OnClick({R.id.iv_backBtn})
    @Override
    public void onClick(View v) {
        // Only the back button id is handled, and any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ListOfBillsAct.class);
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        // The id of the tapped child view tells which control in the row was used.
        switch (view.getId()) {
            case R.id.ll_subBtn://订单结算
                // Cleared first so goods from an earlier tap do not add up.
                mBuyGoddList.clear();
                // Each goods line of the tapped order becomes one AddGoods entry marked with
                // isSelection 1. An order with 3 goods gives 3 entries.
                for (int i = 0; i < mList.get(position).getGoods_info().size(); i++) {
                    Log.e("TAG", "getStock==" + mList.get(position).getGoods_info().get(i).getStock());
                    AddGoods info = new AddGoods();
                    info.setGoods_id(mList.get(position).getGoods_info().get(i).getGoods_id());
                    info.setGoods_no(mList.get(position).getGoods_info().get(i).getGoods_no());
                    info.setPrice(mList.get(position).getGoods_info().get(i).getPrice());
                    info.setName(mList.get(position).getGoods_info().get(i).getName());
                    info.setPic(mList.get(position).getGoods_info().get(i).getPic());
                    info.setStock(mList.get(position).getGoods_info().get(i).getStock());
                    info.setIsSelection(1);
                    info.setNum(mList.get(position).getGoods_info().get(i).getNum());
                    info.setIs_bulk(mList.get(position).getGoods_info().get(i).getIs_bulk());
                    mBuyGoddList.add(info);
                }


                // The member's name, id, discounts, balance, card number and coupon count are
                // stored as strings for later use.
                PreferencesUtils.savaVIPInfo(this,
                        mList.get(position).getMember_name(),
                        String.valueOf(mList.get(position).getMember_id()),
                        String.valueOf(mList.get(position).getServer_discount()),
                        String.valueOf(mList.get(position).getGoods_discount()),
                        String.valueOf(mList.get(position).getBalance_money()),
                        String.valueOf(mList.get(position).getCard_num()),
                        "",
                        String.valueOf(mList.get(position).getCoupon_count()));

                Log.e("TAG", "getMember_name====" + mList.get(position).getMember_name());
                Log.e("TAG", "getMember_id====" + mList.get(position).getMember_id());
                Log.e("TAG", "getServer_discount====" + mList.get(position).getServer_discount());
                Log.e("TAG", "getGoods_discount====" + mList.get(position).getGoods_discount());
                Log.e("TAG", "getBalance_money====" + mList.get(position).getBalance_money());
                Log.e("TAG", "getCard_num====" + mList.get(position).getCard_num());

                // The result carries the goods (resultList), orderFrom set to true, the hang
                // order's id (orderID) and the member id (vipID).
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("resultList", (Serializable) mBuyGoddList);
                bundle.putBoolean("orderFrom", true);
                bundle.putInt("orderID", mList.get(position).getId());
                bundle.putString("vipID", mList.get(position).getMember_id());
                intent.putExtras(bundle);
                // The result is set before finishing so that the calling screen receives it.
                setResult(RESULT_OK, intent);
                AppManager.getInstance().finishActivity(ListOfBillsAct.class);

                // Records the action label through getBuryingPoint, as the tab switches and the
                // delete action also do.
                getBuryingPoint("收银-挂单列表-订单结算");

                break;
            case R.id.iv_delBtn://点击删除挂单
                // Closes the row's open menu before the dialog appears.
                recyclerView.closeMenu();
                // Deletion runs only from the left button. The position is captured at tap time
                // and passed on as pos, and the right button does nothing.
                DialogUtils.getInstance().showToastDialog(ListOfBillsAct.this, "确定删除当前订单吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        isDelHangOrder(mList.get(position).getId(), position);
                        getBuryingPoint("收银-挂单列表-删除订单");
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {

                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The selected tab's button is set to bold and the other to normal. Each switch fetches
        // that tab's orders again.
        switch (checkedId) {
            case R.id.rb_btn1://会员
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                isGetHangOrder(1);
                getBuryingPoint("收银-挂单列表-会员");
                break;
            case R.id.rb_btn2://散客
                rb_btn1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                rb_btn2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                isGetHangOrder(0);
                getBuryingPoint("收银-挂单列表-散客");
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
