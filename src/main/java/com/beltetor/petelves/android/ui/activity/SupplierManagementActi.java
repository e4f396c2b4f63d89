/*
 * Shows a searchable two-column grid of suppliers and reloads it from the user API on each resume,
 * on pull-to-refresh, on search and when the search box is cleared. getContensDatas fetches the
 * list filtered by the search text. When the response status is accepted, it refills mList and
 * calls setAdapter, which shows either the grid or the empty view and stops the refresh spinner. A
 * long press asks for confirmation, then delClerk deletes that supplier on the server and removes
 * the same position from mList. mList is the one list the adapter reads, so each change to it is
 * followed by setAdapter to redraw.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.beltetor.petelves.android.ui.adapter.SupplierManagementAda;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.SupplierInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：   供应商管理
 */

public class SupplierManagementActi extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SupplierManagementAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.iv_Btn)
    ImageView iv_Btn;
    @BindView(R.id.iv_clearBtn)
    ImageView iv_clearBtn;
    @BindView(R.id.et_searchCont)
    EditText et_searchCont;
    @BindView(R.id.tv_sousuoBtn)
    TextView tv_sousuoBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    /**
     * Created on the first non-empty result and kept from then on; it is given mList itself, so
     * later loads only change mList and notify it.
     */
    private SupplierManagementAda mAdapter;
    /**
     * Shared with mAdapter and only ever cleared, appended to or trimmed in place, never replaced,
     * so the adapter always sees the current rows.
     */
    private List<SupplierInfo.ContentBean.ResultsBean> mList = new ArrayList<>();
    Bundle bundle;
    @Override
    protected int initRootView() {
        return R.layout.activity_supplier_management;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("供应商管理");
        iv_Btn.setVisibility(View.VISIBLE);
        iv_Btn.setImageResource(R.mipmap.add_vip_img);
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#333333"));
        et_searchCont.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means a supplier added on NewSupplierActivity shows up as soon
        // as this screen comes back.
        onRefresh();
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    /**
     * Loads suppliers matching the current search text. With isClear true the old rows are dropped
     * before the new ones are appended; with false the response is added after the existing rows.
     * Without a network connection no request is sent and only the refresh spinner is stopped.
     */
    public void getContensDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            //封装请求体 参数
            Map<String, Object> params = new HashMap<>();
            params.put("key", et_searchCont.getText().toString());
            // Page 1 with a page_size of 99999 asks for the whole list in one response; no further
            // pages are ever requested.
            params.put("page", 1);
            params.put("page_size", 99999);
            params.put("key",et_searchCont.getText().toString());
            RetrofitManager.createService(UserApiService.class)
                    .getSupplierList(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<SupplierInfo>defaultSchedulers())
                    .compose(this.<SupplierInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SupplierInfo>() {
                        @Override
                        public void onNext(SupplierInfo bean) {

                            // interfaceState judges the response status and message; only when it
                            // returns true are the rows replaced and the view redrawn.
                            if (BaseApplication.getInstance()
                                    .interfaceState(SupplierManagementActi.this,
                                            bean.getStatus(),
                                            bean.getMsg())) {
                                //如果是下拉刷新则先清除数据集合
                                if (isClear&&mList.size()>0) {
                                    mList.clear();
                                }
                                mList.addAll(bean.getContent().getResults());
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(SupplierManagementActi.this, "获供应商信息失败!请重试");
                            // unbind sets this field to null, so the check keeps a late error from
                            // crashing after the views are released.
                            if (null != swipeRefreshLayout) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, this, getString(R.string.web_loading), true));
        } else if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 判断设置适配
     */
    public void setAdapter() {
        if (mList.size() > 0) {
            null_view.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Runs on every non-empty redraw, not only when the adapter is first created.
            initGideAinm(recyclerView);
            if (mAdapter == null) {
                RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                        StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                mAdapter = new SupplierManagementAda(this, mList);
                mAdapter.setOnItemClickListener(this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setAdapter(mAdapter);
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
        }
        else {
            null_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {

        getContensDatas(true);
    }

    @OnClick({R.id.iv_backBtn, R.id.iv_Btn, R.id.iv_clearBtn, R.id.tv_sousuoBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clearBtn:
                // Clearing the text before reloading makes the request use an empty key, which
                // brings back the unfiltered list.
                et_searchCont.setText("");
                getContensDatas(true);
                break;
            case R.id.tv_sousuoBtn:
                String str = et_searchCont.getText().toString();
                // An empty search is refused with a prompt, so the clear button is the only click
                // that reloads without a filter.
                if (StringUtils.isEmpty(str)) {
                    CustomToast.INSTANCE.showToast(this, "输入供应商名称");
                } else {
                    getContensDatas(true);
                }
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(SupplierManagementActi.class);
                break;
            case R.id.iv_Btn:
                startActivity(new Intent(mContext, NewSupplierActivity.class)
                        .putExtra("type", "new"));
                break;

        }
    }


    /**
     * 删除
     */
    public void delClerk(final int pos, int employee_id) {
        if (SystemUtil.isNetworkConnect(this)) {
            RetrofitManager.createService(UserApiService.class)
                    .deleteSupplier(PreferencesUtils.getU_KEY(),employee_id)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(
                                    SupplierManagementActi.this,
                                    bean.getStatus(),
                                    bean.getMsg())) {
                                mList.remove(pos);
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            CustomToast.INSTANCE.showToast(SupplierManagementActi.this, "删除供应商失败!请重试");
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Shows iv_clearBtn while the box holds at least one character; deleting the last character
     * hides it again.
     */
    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (et_searchCont.getEditableText().length() >= 1) {
                iv_clearBtn.setVisibility(View.VISIBLE);
            } else {
                iv_clearBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Only clicks on ll_subBtn open the detail screen, which receives the supplier id under the
     * "id" key; any other view is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                Bundle bundle = new Bundle();
                bundle.putInt("id", mList.get(position).getId());
                AppManager.getInstance().jumpActivity(this, SupplierDetilsAct.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * position is final so the dialog callback deletes the row that was pressed. The left button
     * confirms the delete and the right button closes the dialog without doing anything.
     */
    @Override
    public void onItemLongClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.ll_subLongBtn:
                DialogUtils.getInstance().showToastDialog(this, "确定删除 “" + mList.get(position).getName() + "” 供应商吗?", new DialogUtils.DialogTwoBtnClickListener() {   //显示两个按钮的提示框，因此重写该方法
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        // The id is read again when the user confirms, using the position captured
                        // when the long press happened.
                        delClerk(position, mList.get(position).getId());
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
}
