/*
 * Screen for editing one column's settings: its name, an icon picked from a fixed grid of images,
 * and the sub-categories it includes. initTitle stores the intent extras in bundle, and initViews
 * and the network calls read the name, icon URL and category_id from it. initData fills and shows
 * the icon grid, then getClassData loads the full category tree into mList. On success, that loads
 * the column's saved setting, which marks the chosen sub-categories and fills mClickList for the
 * lower grid. Tapping the OK button and confirming sends the name, icon and selected child ids;
 * the text next to the name opens a dialog for changing the categories.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.base.BaseApplication;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.ClassSelectDialog;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.ClassSelectContentAda;
import com.beltetor.petelves.android.ui.adapter.ClassTabListAda;
import com.beltetor.petelves.android.ui.entity.Classification;
import com.beltetor.petelves.android.ui.entity.ColumnSetClassSelBean;
import com.beltetor.petelves.android.ui.entity.ItemBean;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnSetupAct extends BaseActivity implements ClassTabListAda.OnItemClickListener {

    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.t_text2)
    EditText t_text2;
    @BindView(R.id.t_text1)
    TextView t_text1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewCliass)
    RecyclerView recyclerViewCliass;
    @BindView(R.id.tv_okBtn)
    TextView tv_okBtn;

    /**
     * Full category tree from the server; each entry's sub_category list also carries the
     * selection flags that are later sent back.
     */
    private List<Classification.ContentBean> mList = new ArrayList<>();
    /**
     * Icon choices for the upper grid, with at most one marked selected.
     */
    private List<ItemBean> mTabList = new ArrayList<>();
    private ClassTabListAda mAdapter;
    /**
     * Buffer reused on each call to getChildCategorysID, which clears it first.
     */
    private List<String> mChildCategorysID = new ArrayList<>();
    Bundle bundle;
    /**
     * URL of the chosen icon; it starts as the passed-in "url" and changes when a grid item is
     * tapped.
     */
    private String icon = "";
    private ClassSelectContentAda mAdapterLeft;
    /**
     * Categories shown in the lower grid; the adapter keeps this same list, so it is only cleared
     * and refilled, never reassigned.
     */
    private List<Classification.ContentBean> mClickList = new ArrayList<>();

    /**
     * Bluetooth callback required by BaseActivity; this screen ignores it.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.lay_column_setup;
    }

    @Override
    protected void initTitle() {
        // bundle must be set here before initViews and the requests read from it.
        bundle = getIntent().getExtras();
        tv_act_title.setText("栏目设置");
    }

    @Override
    protected void initViews() {
        t_text2.setText(bundle.getString("name"));
        icon = bundle.getString("url");
        t_text2.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {

        // Twenty-one fixed icons, each identified only by its image URL and all unselected at
        // first.
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/01.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/02.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/03.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/04.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/05.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/06.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/07.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/08.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/09.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/10.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/11.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/12.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/13.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/14.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/15.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/16.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/17.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/18.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/19.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/20.png", false));
        mTabList.add(new ItemBean(0, "", "http://cdn.assets.example/png/21.png", false));

        // Marks the icon whose URL equals the passed-in one; if none matches, no icon starts
        // selected.
        for (int i = 0; i < mTabList.size(); i++) {
            if (icon.equals(mTabList.get(i).getPic())) {
                mTabList.get(i).setSlect(true);
            }
        }
        setAdapterData();
        getClassData();
    }

    /**
     * Builds the three-column adapter over mClickList on the first call and only refreshes it
     * afterwards.
     */
    public void setSelAdater() {
        if (null == mAdapterLeft) {
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerViewCliass.setLayoutManager(layoutManager);
            mAdapterLeft = new ClassSelectContentAda(this, DensityUtil.getWindowWidth(this), mClickList);
            recyclerViewCliass.setAdapter(mAdapterLeft);
        } else
            mAdapterLeft.notifyDataSetChanged();
    }

    public void getClassData() {
        // Without a network connection nothing is requested and nothing is shown.
        if (SystemUtil.isNetworkConnect(this)) {
            final Map<String, Object> params = new HashMap<>();
            // The chain recovers errors through HttpResultFunc, applies the default schedulers and
            // ties the subscription to the activity lifecycle, so a response arriving after the
            // screen is gone is not delivered.
            RetrofitManager.createService(UserApiService.class).getCategoryList(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Classification>defaultSchedulers()).compose(this.<Classification>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Classification>() {
                        @Override
                        public void onNext(Classification bean) {
                            // The list is replaced only when interfaceState accepts the returned
                            // status and message.
                            if (BaseApplication.getInstance().interfaceState(ColumnSetupAct.this, bean.getStatus(), bean.getMsg())) {
                                mList.clear();
                                mList.addAll(bean.getContent());
                                // The saved-setting request starts only after the tree is loaded,
                                // because its response is matched against mList.
                                getSetClassDatas();
                                // The first category starts selected.
                                if (mList.size() > 0)
                                    mList.get(0).setSlect(true);

                                // put a "select all" entry (id 0) at the head of every category's sub list
                                for (int i = 0; i < mList.size(); i++) {
                                    // Id 0 keeps these entries out of getChildCategorysID, which
                                    // sends only ids greater than 0.
                                    Classification.ContentBean.SubCategoryBean info = new Classification.ContentBean.SubCategoryBean();
                                    info.setName("全选");
                                    info.setId(0);
                                    info.setSlect(false);
                                    mList.get(i).getSub_category().add(0, info);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    public void getSetClassDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            final Map<String, Object> params = new HashMap<>();
            params.put("category_id", bundle.getInt("category_id"));
            RetrofitManager.createService(UserApiService.class).gettESetting(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<ColumnSetClassSelBean>defaultSchedulers()).compose(this.<ColumnSetClassSelBean>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ColumnSetClassSelBean>() {
                        @Override
                        public void onNext(ColumnSetClassSelBean bean) {
                            if (BaseApplication.getInstance().interfaceState(ColumnSetupAct.this, bean.getStatus(), bean.getMsg())) {
                                // For each saved parent, the category in mList with the same id
                                // gets selNum set to the saved child count and is added to
                                // mClickList. The saved child ids are then compared with the sub
                                // entries of every category in mList, and each match is marked
                                // selected. Example: a saved parent 5 with children 12 and 15
                                // gives category 5 a selNum of 2 and selects its sub entries 12
                                // and 15.
                                for (int i = 0; i < bean.getContent().getCategory_info().getCategory_info().size(); i++) {
                                    for (int j = 0; j < mList.size(); j++) {
                                        if (bean.getContent().getCategory_info().getCategory_info().get(i).getParent_id() == mList.get(j).getId()) {
                                            mList.get(j).setSelNum(bean.getContent().getCategory_info().getCategory_info().get(i).getChild_info().size());
                                            mClickList.add(mList.get(j));
                                        }
                                        for (int z = 0; z < bean.getContent().getCategory_info().getCategory_info().get(i).getChild_info().size(); z++) {
                                            for (int y = 0; y < mList.get(j).getSub_category().size(); y++) {
                                                if (bean.getContent().getCategory_info().getCategory_info().get(i).getChild_info().get(z).getChild_id() == mList.get(j).getSub_category().get(y).getId()) {
                                                    mList.get(j).getSub_category().get(y).setSlect(true);
                                                }
                                            }
                                        }
                                    }

                                }
                                // The lower grid is refreshed only after all matches are applied.
                                setSelAdater();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Six icons per row; the adapter reports taps back through onItemClick.
     */
    public void setAdapterData() {
        if (mTabList.size() > 0) {
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            mAdapter = new ClassTabListAda(this, DensityUtil.getWindowWidth(this), mTabList, 1);
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }

    }

    /**
     * Sends the current name text, the chosen icon URL and the selected child ids for the column
     * named by category_id.
     */
    public void updateClassDatas() {
        if (SystemUtil.isNetworkConnect(this)) {
            final Map<String, Object> params = new HashMap<>();
            params.put("category_id", bundle.getInt("category_id"));
            params.put("icon", icon);
            params.put("name", t_text2.getText().toString());
            // The ids go as one JSON array string, for example ["12","15"].
            params.put("child_categorys", new Gson().toJson(getChildCategorysID()).toString());
            RetrofitManager.createService(UserApiService.class).putESetting(PreferencesUtils.getU_KEY(), params).onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<Null>defaultSchedulers()).compose(this.<Null>bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                        @Override
                        public void onNext(Null bean) {
                            if (BaseApplication.getInstance().interfaceState(ColumnSetupAct.this, bean.getStatus(), bean.getMsg())) {
                                CustomToast.INSTANCE.showToast(ColumnSetupAct.this, "分类设置成功");
                                // The screen closes only after the server accepts the change.
                                AppManager.getInstance().finishActivity(ColumnSetupAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, getString(R.string.web_loading), true));
        }
    }

    /**
     * Walks every sub entry of every category and keeps the selected ones with a positive id.
     * Example: with entries select-all (id 0, selected), 12 (selected) and 15 (not selected), the
     * result is ["12"].
     */
    public List<String> getChildCategorysID() {
        mChildCategorysID.clear();
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < mList.get(i).getSub_category().size(); j++) {
                if (mList.get(i).getSub_category().get(j).isSlect() && mList.get(i).getSub_category().get(j).getId() > 0) {
                    mChildCategorysID.add(String.valueOf(mList.get(i).getSub_category().get(j).getId()));
                }
            }
        }
        return mChildCategorysID;
    }


    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows a warning once the name reaches four characters; the text itself is left as
            // typed.
            if (t_text2.getEditableText().length() >= 4) {
                CustomToast.INSTANCE.showToast(ColumnSetupAct.this, "最多四位字符");
            }
        }
    };


    @Override
    protected void initListener() {

    }

    @OnClick({R.id.tv_okBtn, R.id.t_text1, R.id.iv_backBtn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_okBtn:
                // The left dialog button confirms the save; the right one just dismisses.
                DialogUtils.getInstance().showToastDialog(ColumnSetupAct.this, "确定保存吗?", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        updateClassDatas();
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {
                    }
                });
                break;
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(ColumnSetupAct.class);
                break;
            case R.id.t_text1:
                // If the tree has not loaded yet, tapping fetches it again instead of opening the
                // dialog.
                if (mList.size() > 0) {
                    DialogUtils.getInstance().showClassSelectDialog(ColumnSetupAct.this, mList, new ClassSelectDialog.ClassSelectDialogListener() {
                        @Override
                        public void onOkBtnClick(List<Classification.ContentBean> list) {
                            // Only categories with at least one chosen child (selNum > 0) go back
                            // into the lower grid.
                            mClickList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getSelNum() > 0) {
                                    mClickList.add(list.get(i));
                                }
                            }
                            setSelAdater();
                        }
                    });
                } else
                    getClassData();
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // Single selection: every icon is cleared before the tapped one is marked, and its
                // URL becomes the icon to save.
                for (int i = 0; i < mTabList.size(); i++) {
                    mTabList.get(i).setSlect(false);
                }
                mTabList.get(position).setSlect(true);
                mAdapter.notifyDataSetChanged();
                icon = mTabList.get(position).getPic();
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


}
