/*
 * Loads the store's online-sales settings from the server every time the screen resumes, then
 * shows the delivery mode in t_text1 and the carriage fee in t_text2, caches both in preferences,
 * and lays out the returned categories in a four-column grid. Tapping t_text1 opens a three-choice
 * picker that rewrites the mode label and clears the fee. The OK button asks for confirmation,
 * then posts the settings, deriving the flags from the exact label text. The label string is the
 * state shared by loading, picking and saving, so the three literal labels must match in all three
 * places. Tapping a category opens ColumnSetupAct for it.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.beltetor.petelves.android.dialog.SelectDialog;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.ClassTabListAda;
import com.beltetor.petelves.android.ui.entity.ESettingBean;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  电商设置
 */
public class OnlineRetailersSetAct extends BaseActivity implements ClassTabListAda.OnItemClickListener {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Made visible only when the server reports is_init as true; no code here hides it again.
     */
    @BindView(R.id.ll_view)
    LinearLayout ll_view;//显示该条目
    @BindView(R.id.t_text1)
    TextView t_text1;
    @BindView(R.id.t_text2)
    EditText t_text2;
    @BindView(R.id.tv_okBtn)
    TextView tv_okBtn;
    /**
     * Shown for the two modes that include home delivery and hidden for pickup only, both on load
     * and in the picker.
     */
    @BindView(R.id.ll_viewShow)
    LinearLayout ll_viewShow;//运费显示

    //分类
    private ClassTabListAda mAdapter;
    /**
     * Rebuilt from the server's category list; its positions match the adapter's, so onItemClick
     * can index it directly.
     */
    private List<ItemBean> mTabList = new ArrayList<>();

    /**
     * Left empty; this screen does nothing when a Bluetooth connection is made.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_online_retailers_set;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("设置");
    }

    @Override
    protected void initViews() {
        EditTextUtils.afterDotTwo(t_text2);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        // Fetching here rather than in initData means the settings and categories reload each time
        // the user returns from ColumnSetupAct.
        super.onResume();
        getClassDatas();
    }

    //获取分类数据
    public void getClassDatas() {
        // Without a network the method returns silently: no request, no message, and the screen
        // keeps what it last showed.
        if (!SystemUtil.isNetworkConnect(OnlineRetailersSetAct.this)) {
            return;
        }
        RetrofitManager.createService(UserApiService.class)
                .getESetting(PreferencesUtils.getU_KEY())
                .onErrorResumeNext(new HttpResultFunc<>())
                .compose(TransformUtils.<ESettingBean>defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ESettingBean>() {
                    @Override
                    public void onNext(ESettingBean bean) {
                        // interfaceState judges the status and message; when it returns false,
                        // nothing on the screen or in preferences changes.
                        if (!BaseApplication.getInstance().interfaceState(OnlineRetailersSetAct.this, bean.getStatus(), bean.getMsg()))
                            return;
                        if (bean.getContent().isIs_init()) {
                            ll_view.setVisibility(View.VISIBLE);
                        }

                        //显示文字
                        if (bean.getContent().getSetting_info().getCollect_goods() == 1 && bean.getContent().getSetting_info().getHome_delivery() == 1) {
                            t_text1.setText("上门自提  送货上门");
                            ll_viewShow.setVisibility(View.VISIBLE);
                        } else if (bean.getContent().getSetting_info().getCollect_goods() == 1) {
                            t_text1.setText("上门自提");
                            ll_viewShow.setVisibility(View.GONE);
                        } else if (bean.getContent().getSetting_info().getHome_delivery() == 1) {
                            t_text1.setText("送货上门");
                            ll_viewShow.setVisibility(View.VISIBLE);
                        }
                        // The fee field is filled even when its row is hidden, so the cached fee
                        // below still reflects the server value.
                        t_text2.setText(bean.getContent().getSetting_info().getCarriage() + "");
                        // Caches the label and fee exactly as displayed, under the same two keys
                        // that updateClassDatas writes after a successful save.
                        PreferencesUtils.put(BaseApplication.getInstance(), "freight", t_text1.getText().toString());
                        PreferencesUtils.put(BaseApplication.getInstance(), "freight_price", t_text2.getText().toString());
                        // An empty category list leaves mTabList and the current adapter
                        // untouched, so earlier categories stay on screen.
                        if (bean.getContent().getSetting_info().getCategorys().size() > 0) {
                            mTabList.clear();
                            for (int i = 0; i < bean.getContent().getSetting_info().getCategorys().size(); i++) {
                                // Each ItemBean holds the id parsed to an int, the name and the
                                // icon; onItemClick reads these back through getId, getTitle and
                                // getPic.
                                ItemBean item = new ItemBean(Integer.parseInt(bean.getContent().getSetting_info().getCategorys().get(i).getId()), bean.getContent().getSetting_info().getCategorys().get(i).getName(), bean.getContent().getSetting_info().getCategorys().get(i).getIcon());
                                mTabList.add(item);
                            }
                            setAdapterData();
                        }
                    }

                    // Errors add no handling of their own here, so the screen keeps its previous
                    // contents.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, OnlineRetailersSetAct.this, getString(R.string.web_loading), true));
    }

    //设置分类数据
    public void setAdapterData() {
        // Each call builds a fresh layout manager and adapter, so every reload replaces the grid
        // rather than updating it.
        if (mTabList.size() > 0) {
            RecyclerView.LayoutManager layoutManager = null;
            //4表示列数
            layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new ClassTabListAda(OnlineRetailersSetAct.this, DensityUtil.getWindowWidth(OnlineRetailersSetAct.this), mTabList,0);
            mAdapter.setOnItemClickListener(this);

            recyclerView.setAdapter(mAdapter);
        }
    }

    //更新分类列表
    public void updateClassDatas() {
        // The check runs before the try, so with no network nothing is posted and no message is
        // shown.
        boolean isNetworkConnect = SystemUtil.isNetworkConnect(OnlineRetailersSetAct.this);
        try {
            if (!isNetworkConnect) {
                return;
            }
            // The parameters come only from the label text. If the label matches none of the three
            // literals, the map stays empty and is still posted.
            Map<String, Object> params = new HashMap<>();
            if ("上门自提".equals(t_text1.getText().toString())) {
                params.put("collect_goods", 1);
                params.put("home_delivery", 0);
                // Pickup only always sends a carriage of 0.0, whatever is typed, because both
                // branches parse the same literal.
                if (!StringUtils.isEmpty(t_text2.getText().toString())) {
                    params.put("carriage", Double.parseDouble("0.00"));
                }else{
                    params.put("carriage",  Double.parseDouble("0.00"));
                }
            } else if ("送货上门".equals(t_text1.getText().toString())) {
                params.put("collect_goods", 0);
                params.put("home_delivery", 1);
                if (!StringUtils.isEmpty(t_text2.getText().toString())) {
                    // For the delivery modes the typed fee is parsed, so "12.5" is sent as 12.5,
                    // and an empty field is sent as 0.0.
                    params.put("carriage", Double.parseDouble(t_text2.getText().toString()));
                }else{
                    params.put("carriage", Double.parseDouble("0.00"));
                }
            } else if ("上门自提  送货上门".equals(t_text1.getText().toString())) {
                params.put("collect_goods", 1);
                params.put("home_delivery", 1);
                if (!StringUtils.isEmpty(t_text2.getText().toString())) {
                    params.put("carriage", Double.parseDouble(t_text2.getText().toString()));
                }else{
                    params.put("carriage",  Double.parseDouble("0.00"));
                }
            }
            // If parseDouble throws on bad input, the catch below swallows it before this request
            // is built, so nothing is sent.
            RetrofitManager.createService(UserApiService.class)
                    .postESetting(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.<Null>defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (!BaseApplication.getInstance().interfaceState(OnlineRetailersSetAct.this, bean.getStatus(), bean.getMsg()))
                                return;
                            // On success the cache is updated to the saved values, a toast
                            // confirms, and the screen closes.
                            PreferencesUtils.put(BaseApplication.getInstance(), "freight", t_text1.getText().toString());
                            PreferencesUtils.put(BaseApplication.getInstance(), "freight_price", t_text2.getText().toString());
                            CustomToast.INSTANCE.showToast(OnlineRetailersSetAct.this, "设置成功");
                            AppManager.getInstance().finishActivity(OnlineRetailersSetAct.class);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, OnlineRetailersSetAct.this, getString(R.string.web_loading), true));

        } catch (Exception e) {
        }

    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.iv_backBtn, R.id.t_text1, R.id.tv_okBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(OnlineRetailersSetAct.class);
                break;
            case R.id.t_text1:
                // The list order fixes the index passed as which below, and these strings must
                // equal the literals compared in updateClassDatas.
                List<String> list = new ArrayList<>();
                list.add("上门自提");
                list.add("送货上门");
                list.add("上门自提  送货上门");
                DialogUtils.getInstance().showDialog(OnlineRetailersSetAct.this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
                        t_text1.setText(list.get(which));
                        // Every choice clears the fee; only choice 0, pickup, hides the fee row.
                        switch (which) {
                            case 0:
                                t_text2.setText("");
                                ll_viewShow.setVisibility(View.GONE);
                                break;
                            case 1:
                                t_text2.setText("");
                                ll_viewShow.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                t_text2.setText("");
                                ll_viewShow.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }, list);
                break;
            case R.id.tv_okBtn:
                // Only the left button saves; the right button closes the dialog and changes
                // nothing.
                DialogUtils.getInstance().showToastDialog(OnlineRetailersSetAct.this, "确定设置吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> data) {
                        updateClassDatas();//更新设置
                    }
                    @Override
                    public void OnRightBtnClick(List<String> data) {
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mTabList, which mirrors the adapter's order because the adapter was
        // built from it.
        Log.e("TAG", "category_id===" + mTabList.get(position).getId());
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", mTabList.get(position).getId());
        bundle.putString("name", mTabList.get(position).getTitle());
        bundle.putString("url", mTabList.get(position).getPic());

        AppManager.getInstance().jumpActivity(OnlineRetailersSetAct.this, ColumnSetupAct.class, bundle);
    }

    /**
     * Long presses on a category are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
