/*
 * Builds a screen for creating, editing or deleting a job role and the permission set attached to
 * it. On start it reads the intent extras, fetches the available authorities from the server, and
 * turns each returned role into a FatContentBean tree. That tree holds top-level toggles plus
 * child groups that carry their own tab items. In edit mode, entries whose tags match the role
 * passed in are pre-checked. Two RecyclerViews show the first role's toggles and groups, and item
 * clicks flip selection flags in mList in place. On confirm, getAuthorityData turns those flags
 * back into a ClerkAuthorityInfo.ContentBean, which is sent as JSON to an add or modify endpoint;
 * deletion sends only the role id.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.adapter.AddjobAda;
import com.beltetor.petelves.android.ui.adapter.AddjobTopAda;
import com.beltetor.petelves.android.ui.entity.ClerkAuthorityInfo;
import com.beltetor.petelves.android.ui.entity.ClerkInfoData;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the item-click listener for both adapters, so every toggle made in either list ends in
 * onItemClick. onItemLongClick and onConnected are overrides with empty bodies.
 */
public class AddJob extends BaseActivity implements AddjobAda.OnItemClickListener, AddjobTopAda.OnItemClickListener {
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.tv_delBtn)
    TextView tv_delBtn;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;

    @BindView(R.id.rb_ViewBtn)
    CheckBox rb_ViewBtn;
    @BindView(R.id.recyclerViewTop)
    RecyclerView recyclerViewTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_uName)
    EditText et_uName;

    /**
     * Adapter for the child permission groups. It stays null until the first fetch succeeds with
     * non-empty content and setAdapter runs.
     */
    private AddjobAda mAdapter;
    /**
     * Adapter for the top-level toggles. Like mAdapter, it is created lazily in setAdapter.
     */
    private AddjobTopAda mAddjobTopAda;
    /**
     * Intent extras, captured in initTitle. initViews, the fetch callback, getAuthorityData and
     * onClick all read it, so initTitle must run before any of them.
     */
    Bundle bundle;
    /**
     * One entry per role in the server response, kept in response order and rebuilt on every
     * fetch. Only index 0 is shown in the lists and read when submitting.
     */
    private List<ClerkInfoData.FatContentBean> mList = new ArrayList<>();
    /**
     * Roles passed in through the "list" extra in edit mode; it stays empty in add mode. Only the
     * element at pos is read.
     */
    private List<ClerkInfoData.FatContentBean> mFormList = new ArrayList<>();
    /**
     * Index into mFormList of the role being edited.
     */
    private int pos = 0;

    @Override
    protected int initRootView() {
        return R.layout.lay_add_job;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so add mode without a "pos" extra leaves
        // pos at 0. The value is only used to index mFormList in edit mode.
        pos = bundle.getInt("pos");
        tv_act_title.setText(bundle.getString("title"));
        // The same confirm button serves both add and modify; onClick picks the action from the
        // "type" extra.
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // The list is emptied before it may be replaced, so stale roles from an earlier call
        // cannot remain.
        if (mFormList.size()>0){
            mFormList.clear();
        }
        // A true "type" extra means edit mode. getBoolean returns false for an absent key, so a
        // missing extra means add mode.
        if (bundle.getBoolean("type")) {
            // The cast requires the extra to be an ArrayList of FatContentBean. pos must lie
            // inside this list, or the get below throws IndexOutOfBoundsException.
            mFormList = (ArrayList<ClerkInfoData.FatContentBean>) getIntent().getSerializableExtra("list");
            et_uName.setText(mFormList.get(pos).getName());
            // Delete is offered only when an existing role is being edited.
            tv_delBtn.setVisibility(View.VISIBLE);
        }else {
            tv_delBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Only starts the request. The lists are filled, and the adapters built, when the response
        // arrives in getContensDatas.
        getContensDatas();
    }


    /**
     * Requests the authority catalogue and converts it into mList, then pre-selects entries in
     * edit mode and binds the adapters. When the device is offline the method returns without a
     * request or any message.
     */
    public void getContensDatas() {
        //判断网络是否连接
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String,Object> params =new HashMap<>();
            // The request carries a single parameter, "module", set to "1".
            params.put("module","1");
            //进度条观察者
            ProgressSubscriber mSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<ClerkAuthorityInfo>() {
                @Override
                public void onNext(ClerkAuthorityInfo bean) {
                    // interfaceState decides from the response status and message whether to go
                    // on. When it returns false, mList and the lists on screen are left untouched.
                    if (BaseApplication.getInstance().interfaceState(AddJob.this, bean.getStatus(), bean.getMsg())) {
                        // Cleared first so that a repeated fetch replaces entries instead of
                        // appending duplicates.
                        mList.clear();
                        // Any exception thrown while converting, such as a null items list in a
                        // child block, is caught below and only logged. In that case setAdapter is
                        // not reached and the lists stay empty.
                        try {
                        // With an empty content list nothing is built and setAdapter is skipped,
                        // which keeps its mList.get(0) calls from running on an empty list.
                        if (bean.getContent().size() > 0) {
                            for (int i = 0; i < bean.getContent().size(); i++) {
                                // A fresh pair of lists is made for each role and attached to info
                                // before being filled, so the entries added below appear through
                                // info.
                                List<ClerkInfoData.FatContentBean.GreatAuthorityBean> greatList = new ArrayList<>();
                                List<ClerkInfoData.FatContentBean.ChiContentBean> chiContentList = new ArrayList<>();
                                ClerkInfoData.FatContentBean info = new ClerkInfoData.FatContentBean();
                                info.setRole_id(bean.getContent().get(i).getRole_id());
                                info.setName(bean.getContent().get(i).getName());
                                info.setGreat_authority(greatList);
                                info.setChi_content(chiContentList);
                                // Each present top-level block becomes one GreatAuthorityBean,
                                // while a null block is skipped. Example: a role with cash and
                                // msg_notify but a null order gives greatList two entries, cash
                                // then msg_notify.
                                if (bean.getContent().get(i).getCash() != null) {
                                    ClerkInfoData.FatContentBean.GreatAuthorityBean mGreatAuthorityList = new ClerkInfoData.FatContentBean.GreatAuthorityBean();
                                    mGreatAuthorityList.setAuthority(bean.getContent().get(i).getCash().getAuthority());
                                    mGreatAuthorityList.setTag(bean.getContent().get(i).getCash().getTag());
                                    // Every entry starts unselected; the edit-mode pass further
                                    // down sets the ones that match.
                                    mGreatAuthorityList.setGreat_select(false);
                                    // This type string must equal the literal that
                                    // getAuthorityData tests, or the entry is dropped when the
                                    // role is submitted.
                                    mGreatAuthorityList.setType("cash");
                                    greatList.add(mGreatAuthorityList);
                                }
                                if (bean.getContent().get(i).getOrder() != null) {
                                    ClerkInfoData.FatContentBean.GreatAuthorityBean mGreatAuthorityList = new ClerkInfoData.FatContentBean.GreatAuthorityBean();
                                    mGreatAuthorityList.setAuthority(bean.getContent().get(i).getOrder().getAuthority());
                                    mGreatAuthorityList.setTag(bean.getContent().get(i).getOrder().getTag());
                                    mGreatAuthorityList.setGreat_select(false);
                                    mGreatAuthorityList.setType("order");
                                    greatList.add(mGreatAuthorityList);
                                }
                                if (bean.getContent().get(i).getMsg_notify() != null) {
                                    ClerkInfoData.FatContentBean.GreatAuthorityBean mGreatAuthorityList = new ClerkInfoData.FatContentBean.GreatAuthorityBean();
                                    mGreatAuthorityList.setAuthority(bean.getContent().get(i).getMsg_notify().getAuthority());
                                    mGreatAuthorityList.setTag(bean.getContent().get(i).getMsg_notify().getTag());
                                    mGreatAuthorityList.setGreat_select(false);
                                    mGreatAuthorityList.setType("msg_notify");
                                    greatList.add(mGreatAuthorityList);

                                }
                                //goods_authority	商品管理
                                //member_authority	会员管理
                                //employee_authority	员工管理
                                //card_package_authority	计次、套餐卡管理
                                if (bean.getContent().get(i).getGoods_authority() != null) {
                                    // Each child block becomes one ChiContentBean holding its own
                                    // list of tab items; the group and its tabs all start
                                    // unselected.
                                    ClerkInfoData.FatContentBean.ChiContentBean mChiContentBean = new ClerkInfoData.FatContentBean.ChiContentBean();
                                    mChiContentBean.setAuthority(bean.getContent().get(i).getGoods_authority().getAuthority());
                                    mChiContentBean.setTag(bean.getContent().get(i).getGoods_authority().getTag());
                                    mChiContentBean.setChi_select(false);
                                    mChiContentBean.setType("goods_authority");

                                    List<ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean> tabContentList = new ArrayList<>();
                                    // getItems must not be null here, or the NullPointerException
                                    // lands in the outer catch and the whole list stays empty.
                                    for (int j = 0; j < bean.getContent().get(i).getGoods_authority().getItems().size(); j++) {
                                        ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean mTabContentBean = new ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean();
                                        mTabContentBean.setAuthority(bean.getContent().get(i).getGoods_authority().getItems().get(j).getAuthority());
                                        mTabContentBean.setTag(bean.getContent().get(i).getGoods_authority().getItems().get(j).getTag());
                                        mTabContentBean.setTitle(bean.getContent().get(i).getGoods_authority().getItems().get(j).getTitle());
                                        mTabContentBean.setTab_select(false);
                                        // Tab items carry their parent group's type string too.
                                        mTabContentBean.setType("goods_authority");
                                        tabContentList.add(mTabContentBean);
                                    }
                                    chiContentList.add(mChiContentBean);
                                    // The tab items go on the child row appended just above,
                                    // whichever earlier authority blocks were present.
                                    mChiContentBean.setTab_content(tabContentList);
                                }

                                // Built the same way as goods_authority, but with the
                                // member_authority block and type string.
                                if (bean.getContent().get(i).getMember_authority() != null) {
                                    ClerkInfoData.FatContentBean.ChiContentBean mChiContentBean = new ClerkInfoData.FatContentBean.ChiContentBean();
                                    mChiContentBean.setAuthority(bean.getContent().get(i).getMember_authority().getAuthority());
                                    mChiContentBean.setTag(bean.getContent().get(i).getMember_authority().getTag());
                                    mChiContentBean.setChi_select(false);
                                    mChiContentBean.setType("member_authority");
                                    List<ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean> tabContentList = new ArrayList<>();
                                    for (int j = 0; j < bean.getContent().get(i).getMember_authority().getItems().size(); j++) {
                                        ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean mTabContentBean = new ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean();
                                        mTabContentBean.setAuthority(bean.getContent().get(i).getMember_authority().getItems().get(j).getAuthority());
                                        mTabContentBean.setTag(bean.getContent().get(i).getMember_authority().getItems().get(j).getTag());
                                        mTabContentBean.setTitle(bean.getContent().get(i).getMember_authority().getItems().get(j).getTitle());
                                        mTabContentBean.setTab_select(false);
                                        mTabContentBean.setType("member_authority");
                                        tabContentList.add(mTabContentBean);
                                    }
                                    chiContentList.add(mChiContentBean);
                                    // Attached to this block's own row, so it does not depend on
                                    // goods_authority being present.
                                    mChiContentBean.setTab_content(tabContentList);
                                }

                                // Built the same way, from the employee_authority block.
                                if (bean.getContent().get(i).getEmployee_authority() != null) {
                                    ClerkInfoData.FatContentBean.ChiContentBean mChiContentBean = new ClerkInfoData.FatContentBean.ChiContentBean();
                                    mChiContentBean.setAuthority(bean.getContent().get(i).getEmployee_authority().getAuthority());
                                    mChiContentBean.setTag(bean.getContent().get(i).getEmployee_authority().getTag());
                                    mChiContentBean.setChi_select(false);
                                    mChiContentBean.setType("employee_authority");

                                    List<ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean> tabContentList = new ArrayList<>();
                                    for (int j = 0; j < bean.getContent().get(i).getEmployee_authority().getItems().size(); j++) {
                                        ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean mTabContentBean = new ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean();
                                        mTabContentBean.setAuthority(bean.getContent().get(i).getEmployee_authority().getItems().get(j).getAuthority());
                                        mTabContentBean.setTag(bean.getContent().get(i).getEmployee_authority().getItems().get(j).getTag());
                                        mTabContentBean.setTitle(bean.getContent().get(i).getEmployee_authority().getItems().get(j).getTitle());
                                        mTabContentBean.setTab_select(false);
                                        mTabContentBean.setType("employee_authority");
                                        tabContentList.add(mTabContentBean);
                                    }
                                    chiContentList.add(mChiContentBean);
                                    // Attached to this block's own row, whether or not the
                                    // earlier child authorities were present for this role.
                                    mChiContentBean.setTab_content(tabContentList);
                                }

                                // Built the same way, from the card_package_authority block.
                                if (bean.getContent().get(i).getCard_package_authority() != null) {
                                    ClerkInfoData.FatContentBean.ChiContentBean mChiContentBean = new ClerkInfoData.FatContentBean.ChiContentBean();
                                    mChiContentBean.setAuthority(bean.getContent().get(i).getCard_package_authority().getAuthority());
                                    mChiContentBean.setTag(bean.getContent().get(i).getCard_package_authority().getTag());
                                    mChiContentBean.setChi_select(false);
                                    mChiContentBean.setType("card_package_authority");
                                    List<ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean> tabContentList = new ArrayList<>();
                                    for (int j = 0; j < bean.getContent().get(i).getCard_package_authority().getItems().size(); j++) {
                                        ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean mTabContentBean = new ClerkInfoData.FatContentBean.ChiContentBean.TabContentBean();
                                        mTabContentBean.setAuthority(bean.getContent().get(i).getCard_package_authority().getItems().get(j).getAuthority());
                                        mTabContentBean.setTag(bean.getContent().get(i).getCard_package_authority().getItems().get(j).getTag());
                                        mTabContentBean.setTitle(bean.getContent().get(i).getCard_package_authority().getItems().get(j).getTitle());
                                        mTabContentBean.setTab_select(false);
                                        mTabContentBean.setType("card_package_authority");
                                        tabContentList.add(mTabContentBean);
                                    }
                                    chiContentList.add(mChiContentBean);
                                    // Attached to this block's own row, so any subset of the four
                                    // child authorities can be sent.
                                    mChiContentBean.setTab_content(tabContentList);
                                }
                                // info is added even when every block was null, so mList keeps one
                                // entry per response element, in order.
                                mList.add(info);
                            }

                            // In edit mode, the first entry takes the edited role's name and id,
                            // and then selections are marked by comparing tags.
                            if (bundle.getBoolean("type")) {

                                // Only index 0 is renamed, but the selection marks below are
                                // applied to every entry of mList.
                                mList.get(0).setName(mFormList.get(pos).getName());
                                mList.get(0).setRole_id(mFormList.get(pos).getRole_id());
                                //判断选中状态
                                for (int i = 0; i < mList.size(); i++) {
                                    // Tag equality is the only matching key. The mList side calls
                                    // equals, so its tags must not be null.
                                    for (int j = 0; j < mList.get(i).getGreat_authority().size(); j++) {
                                        for (int jj = 0; jj < mFormList.get(pos).getGreat_authority().size(); jj++) {
                                            // Example: if the edited role's top-level list holds
                                            // an entry tagged the same as the order entry here,
                                            // order is checked and the others stay unchecked.
                                            if (mList.get(i).getGreat_authority().get(j).getTag().equals(mFormList.get(pos).getGreat_authority().get(jj).getTag())) {
                                                mList.get(i).getGreat_authority().get(j).setGreat_select(true);
                                            }
                                        }
                                    }
                                    Log.e("TAG", "mFormList==" + mFormList.get(pos).getChi_content().size());
                                    // A group is marked when its tag equals any group tag of the
                                    // edited role. A tab is marked when its tag equals any tab tag
                                    // in any of the edited role's groups, not only in the matching
                                    // group.
                                    for (int y = 0; y < mList.get(i).getChi_content().size(); y++) {
                                        // The group check sits inside this tab loop, so a group
                                        // with no tab items is never marked selected by this pass.
                                        for (int x = 0; x < mList.get(i).getChi_content().get(y).getTab_content().size(); x++) {
                                            for (int z = 0; z < mFormList.get(pos).getChi_content().size(); z++) {
                                                if (mList.get(i).getChi_content().get(y).getTag().equals(mFormList.get(pos).getChi_content().get(z).getTag())) {
                                                    mList.get(i).getChi_content().get(y).setChi_select(true);
                                                }
                                                for (int w = 0; w < mFormList.get(pos).getChi_content().get(z).getTab_content().size(); w++) {
                                                    // Example: the edited role's groups hold tabs tagged
                                                    // A and C, and this group has tabs A, B and C. After
                                                    // the pass A and C are selected and B is not.
                                                    if (mList.get(i).getChi_content().get(y).getTab_content().get(x).getTag().equals(mFormList.get(pos).getChi_content().get(z).getTab_content().get(w).getTag())) {
                                                        mList.get(i).getChi_content().get(y).getTab_content().get(x).setTab_select(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only after every role converted without an exception and the
                            // content was non-empty.
                            setAdapter();
                        }
                        } catch (Exception e) {
                            // The failure is only logged; the user gets no message and the lists
                            // stay as they were.
                            Log.e("TAG", "error====" + e.toString());
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Shown when the request itself fails; mList keeps whatever it held before.
                    CustomToast.INSTANCE.showToast(AddJob.this, "获取职位权限失败!请重试");

                }
            }, this, getString(R.string.web_loading), true);

            // The request is sent with the stored user key. HttpResultFunc supplies the error
            // fallback, the scheduler transformer is applied, and bindToLifecycle ends the
            // subscription with the activity. The ProgressSubscriber shows the web_loading text
            // while the request runs.
            RetrofitManager.createService(UserApiService.class).getAuthority(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(mSubscriber);
        }
    }

    /**
     * Binds both lists to the first role's data; it requires mList to be non-empty. The first call
     * creates each adapter, and later calls only notify the adapter that already exists.
     */
    public void setAdapter() {
        if (mAddjobTopAda == null) {
            // The top-level toggles use a three-column vertical staggered grid.
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerViewTop.setLayoutManager(layoutManager);
            // The adapter gets the list reference itself, so flags flipped in onItemClick on
            // mList.get(0) are what it renders.
            mAddjobTopAda = new AddjobTopAda(mContext, mList.get(0).getGreat_authority());
            mAddjobTopAda.setOnItemClickListener(this);
            recyclerViewTop.setAdapter(mAddjobTopAda);
        } else {
            mAddjobTopAda.notifyDataSetChanged();
        }

        if (mAdapter == null) {
            // The child groups use a single-column vertical layout.
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new AddjobAda(this, mList.get(0).getChi_content());
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);
        } else {
            // Calls after the first one only refresh the adapters that were already created.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加职位
     */
    public void addJob() {
        //判断网络是否连接
        if (SystemUtil.isNetworkConnect(this)) {
            // The body is the current selection state, built by getAuthorityData and serialized by
            // Gson as UTF-8 JSON.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(getAuthorityData()));
            // The logged JSON comes from a separate getAuthorityData call made on the same state.
            Log.e("TAG", "json===" + new Gson().toJson(getAuthorityData()));
            //进度条观察者
            ProgressSubscriber mSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                @Override
                public void onNext(Null bean) {
                    // On success the server message is shown and the screen is closed through
                    // AppManager. If interfaceState rejects the response, the screen stays open.
                    if (BaseApplication.getInstance().interfaceState(AddJob.this, bean.getStatus(), bean.getMsg())) {
                        CustomToast.INSTANCE.showToast(AddJob.this, bean.getMsg());
                        AppManager.getInstance().finishActivity(AddJob.class);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The screen stays open after a failure, so the user can confirm again.
                    CustomToast.INSTANCE.showToast(AddJob.this, "添加职位失败!请重试");

                }
            }, this, getString(R.string.web_loading), true);

            // Posts the body to addUserJob together with the stored user key.
            RetrofitManager.createService(UserApiService.class).addUserJob(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(mSubscriber);
        }
    }

    /**
     * 修改职位
     */
    public void modifyJob() {
        //判断网络是否连接
        if (SystemUtil.isNetworkConnect(this)) {
            // Builds the same body as addJob; only the endpoint differs. The role id in the body
            // comes from the "role_id" extra.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(getAuthorityData()));
            Log.e("TAG", "json===" + new Gson().toJson(getAuthorityData()));
            //进度条观察者
            ProgressSubscriber mSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                @Override
                public void onNext(Null bean) {
                    if (BaseApplication.getInstance().interfaceState(AddJob.this, bean.getStatus(), bean.getMsg())) {
                        CustomToast.INSTANCE.showToast(AddJob.this, bean.getMsg());
                        // Closes the screen only after the server reports success.
                        AppManager.getInstance().finishActivity(AddJob.class);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CustomToast.INSTANCE.showToast(AddJob.this, "职位信息修改失败!请重试");

                }
            }, this, getString(R.string.web_loading), true);

            // Sends the body to putUserJob together with the stored user key.
            RetrofitManager.createService(UserApiService.class).putUserJob(PreferencesUtils.getU_KEY(), body)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(mSubscriber);
        }
    }

    /**
     * 删除职位
     */
    public void delJob() {
        //判断网络是否连接
        if (SystemUtil.isNetworkConnect(this)) {
            // The role id comes from mList.get(0), which in edit mode received the edited role's
            // id during the fetch. Delete therefore depends on that fetch having finished with
            // content.
            Map<String,Object> params = new HashMap<>();
            params.put("role_id",mList.get(0).getRole_id());
            //进度条观察者
            ProgressSubscriber mSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<Null>() {
                @Override
                public void onNext(Null bean) {
                    if (BaseApplication.getInstance().interfaceState(AddJob.this, bean.getStatus(), bean.getMsg())) {
                        CustomToast.INSTANCE.showToast(AddJob.this, bean.getMsg());
                        AppManager.getInstance().finishActivity(AddJob.class);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    CustomToast.INSTANCE.showToast(AddJob.this, "职位信息修改失败!请重试");

                }
            }, this, getString(R.string.web_loading), true);

            // Sends only the role id to delUserJob, together with the stored user key.
            RetrofitManager.createService(UserApiService.class).delUserJob(PreferencesUtils.getU_KEY(), params)
                    .onErrorResumeNext(new HttpResultFunc()).compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(mSubscriber);
        }
    }

    /**
     * Rebuilds the submission object from the first role's selection state. Each boolean flag
     * becomes 1 when selected and 0 when not, and tags and titles are copied unchanged. If any
     * step throws, the result is null.
     */
    public ClerkAuthorityInfo.ContentBean getAuthorityData() {
        ClerkAuthorityInfo.ContentBean info = new ClerkAuthorityInfo.ContentBean();
        // The name is taken from the text field at call time, so edits made after the fetch are
        // included.
        info.setName(et_uName.getText().toString());
        // The role id comes from the "role_id" extra; getInt returns 0 when the extra is absent.
        info.setRole_id(bundle.getInt("role_id"));
        try {
            // Each entry is routed by its type string, and an entry with any other type is
            // ignored. If two entries shared a type, the later one would replace the earlier.
            for (int i = 0; i < mList.get(0).getGreat_authority().size(); i++) {
                if (("cash").equals(mList.get(0).getGreat_authority().get(i).getType())) {
                    ClerkAuthorityInfo.ContentBean.CashBean cash = new ClerkAuthorityInfo.ContentBean.CashBean();
                    // Example: a checked cash toggle gives authority 1, an unchecked one gives 0.
                    cash.setAuthority(mList.get(0).getGreat_authority().get(i).isGreat_select() ? 1 : 0);
                    cash.setTag(mList.get(0).getGreat_authority().get(i).getTag());
                    info.setCash(cash);
                } else if ("order".equals(mList.get(0).getGreat_authority().get(i).getType())) {
                    ClerkAuthorityInfo.ContentBean.OrderBean order = new ClerkAuthorityInfo.ContentBean.OrderBean();
                    order.setAuthority(mList.get(0).getGreat_authority().get(i).isGreat_select() ? 1 : 0);
                    order.setTag(mList.get(0).getGreat_authority().get(i).getTag());
                    info.setOrder(order);
                } else if ("msg_notify".equals(mList.get(0).getGreat_authority().get(i).getType())) {
                    ClerkAuthorityInfo.ContentBean.MsgNotifyBean msg_notify = new ClerkAuthorityInfo.ContentBean.MsgNotifyBean();
                    msg_notify.setAuthority(mList.get(0).getGreat_authority().get(i).isGreat_select() ? 1 : 0);
                    msg_notify.setTag(mList.get(0).getGreat_authority().get(i).getTag());
                    info.setMsg_notify(msg_notify);
                }
            }
            // Each child group copies its own flag and tag, then its tab items, into the item
            // class that belongs to its type. That is why the loop body is repeated once per type.
            for (int i = 0; i < mList.get(0).getChi_content().size(); i++) {
                //goods_authority	商品管理
                //member_authority	会员管理
                //employee_authority	员工管理
                //card_package_authority	计次、套餐卡管理
                if ("goods_authority".equals(mList.get(0).getChi_content().get(i).getType())) {
                    // A goods group is sent with authority 1 only when its group flag is set. Its
                    // tabs carry their own flags separately.
                    ClerkAuthorityInfo.ContentBean.GoodsAuthorityBean goods_authority = new ClerkAuthorityInfo.ContentBean.GoodsAuthorityBean();
                    goods_authority.setAuthority(mList.get(0).getChi_content().get(i).isChi_select() ? 1 : 0);
                    goods_authority.setTag(mList.get(0).getChi_content().get(i).getTag());
                    info.setGoods_authority(goods_authority);
                    // Every tab is sent, with authority 0 or 1, so the server receives the full
                    // item list and not only the checked items.
                    List<ClerkAuthorityInfo.ContentBean.GoodsAuthorityBean.ItemsBean> item_list = new ArrayList<>();
                    for (int j = 0; j < mList.get(0).getChi_content().get(i).getTab_content().size(); j++) {
                        ClerkAuthorityInfo.ContentBean.GoodsAuthorityBean.ItemsBean item = new ClerkAuthorityInfo.ContentBean.GoodsAuthorityBean.ItemsBean();
                        item.setAuthority(mList.get(0).getChi_content().get(i).getTab_content().get(j).isTab_select() ? 1 : 0);
                        item.setTag(mList.get(0).getChi_content().get(i).getTab_content().get(j).getTag());
                        item.setTitle(mList.get(0).getChi_content().get(i).getTab_content().get(j).getTitle());
                        item_list.add(item);
                    }
                    // The items are set through the getter of the bean assigned just above, so
                    // that assignment has to come first.
                    info.getGoods_authority().setItems(item_list);
                } else if ("member_authority".equals(mList.get(0).getChi_content().get(i).getType())) {
                    ClerkAuthorityInfo.ContentBean.MemberAuthorityBean member_authority = new ClerkAuthorityInfo.ContentBean.MemberAuthorityBean();
                    member_authority.setAuthority(mList.get(0).getChi_content().get(i).isChi_select() ? 1 : 0);
                    member_authority.setTag(mList.get(0).getChi_content().get(i).getTag());
                    info.setMember_authority(member_authority);
                    List<ClerkAuthorityInfo.ContentBean.MemberAuthorityBean.ItemsBeanX> item_list = new ArrayList<>();
                    for (int j = 0; j < mList.get(0).getChi_content().get(i).getTab_content().size(); j++) {
                        ClerkAuthorityInfo.ContentBean.MemberAuthorityBean.ItemsBeanX item = new ClerkAuthorityInfo.ContentBean.MemberAuthorityBean.ItemsBeanX();
                        item.setAuthority(mList.get(0).getChi_content().get(i).getTab_content().get(j).isTab_select() ? 1 : 0);
                        item.setTag(mList.get(0).getChi_content().get(i).getTab_content().get(j).getTag());
                        item.setTitle(mList.get(0).getChi_content().get(i).getTab_content().get(j).getTitle());
                        item_list.add(item);
                    }
                    // Same item transfer as the goods group, using the member item class.
                    info.getMember_authority().setItems(item_list);
                } else if ("employee_authority".equals(mList.get(0).getChi_content().get(i).getType())) {
                    ClerkAuthorityInfo.ContentBean.EmployeeAuthorityBean employee_authority = new ClerkAuthorityInfo.ContentBean.EmployeeAuthorityBean();
                    employee_authority.setAuthority(mList.get(0).getChi_content().get(i).isChi_select() ? 1 : 0);
                    employee_authority.setTag(mList.get(0).getChi_content().get(i).getTag());
                    info.setEmployee_authority(employee_authority);
                    List<ClerkAuthorityInfo.ContentBean.EmployeeAuthorityBean.ItemsBeanXX> item_list = new ArrayList<>();
                    for (int j = 0; j < mList.get(0).getChi_content().get(i).getTab_content().size(); j++) {
                        ClerkAuthorityInfo.ContentBean.EmployeeAuthorityBean.ItemsBeanXX item = new ClerkAuthorityInfo.ContentBean.EmployeeAuthorityBean.ItemsBeanXX();
                        item.setAuthority(mList.get(0).getChi_content().get(i).getTab_content().get(j).isTab_select() ? 1 : 0);
                        item.setTag(mList.get(0).getChi_content().get(i).getTab_content().get(j).getTag());
                        item.setTitle(mList.get(0).getChi_content().get(i).getTab_content().get(j).getTitle());
                        item_list.add(item);
                    }
                    // Same item transfer, using the employee item class.
                    info.getEmployee_authority().setItems(item_list);
                } else if ("card_package_authority".equals(mList.get(0).getChi_content().get(i).getType())) {
                    ClerkAuthorityInfo.ContentBean.CardPackageAuthorityBean card_package_authority = new ClerkAuthorityInfo.ContentBean.CardPackageAuthorityBean();
                    card_package_authority.setAuthority(mList.get(0).getChi_content().get(i).isChi_select() ? 1 : 0);
                    card_package_authority.setTag(mList.get(0).getChi_content().get(i).getTag());
                    info.setCard_package_authority(card_package_authority);
                    List<ClerkAuthorityInfo.ContentBean.CardPackageAuthorityBean.ItemsBeanXXX> item_list = new ArrayList<>();
                    for (int j = 0; j < mList.get(0).getChi_content().get(i).getTab_content().size(); j++) {
                        ClerkAuthorityInfo.ContentBean.CardPackageAuthorityBean.ItemsBeanXXX item = new ClerkAuthorityInfo.ContentBean.CardPackageAuthorityBean.ItemsBeanXXX();
                        item.setAuthority(mList.get(0).getChi_content().get(i).getTab_content().get(j).isTab_select() ? 1 : 0);
                        item.setTag(mList.get(0).getChi_content().get(i).getTab_content().get(j).getTag());
                        item.setTitle(mList.get(0).getChi_content().get(i).getTab_content().get(j).getTitle());
                        item_list.add(item);
                    }
                    // Same item transfer, using the card package item class.
                    info.getCard_package_authority().setItems(item_list);
                }
            }
        } catch (Exception e) {
            // Any exception, such as mList being empty before the fetch finishes, makes the method
            // return null to its caller.
            info = null;
        }
        return info;
    }

    /**
     * ButterKnife wires the four resource ids in the annotation to this method, which then
     * dispatches on the clicked view's id.
     */
    @Override
    @OnClick({2131690551, 2131690553, 2131690198, 2131689845})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delBtn:
                // Deletion needs confirmation. Only the left button runs delJob and records the
                // analytics event; the right button does nothing.
                DialogUtils.getInstance().showToastDialog(this, "确定删除该职位吗？", new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> dataList) {
                        delJob();
                        getBuryingPoint("店员-职位管理-删除该职位");
                    }

                    @Override
                    public void OnRightBtnClick(List<String> dataList) {
                    }
                });
                break;
            // Closes the screen without saving anything.
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(AddJob.class);
                break;
            case R.id.tv_act_btn:
                // Submitting stops with a toast when StringUtils.isEmpty reports the role name
                // empty.
                if (StringUtils.isEmpty(et_uName.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "请输入职位名称");
                    return;
                }
                // Edit mode confirms and then modifies; add mode confirms and then adds.
                if (bundle.getBoolean("type")) {
                    DialogUtils.getInstance().showToastDialog(this, "确定修改职位信息吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            modifyJob();
                            getBuryingPoint("店员-职位管理-修改职位");
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {
                        }
                    });
                } else {
                    DialogUtils.getInstance().showToastDialog(this, "确定添加职位吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            // The request is sent first, and the analytics event is recorded right
                            // after, before the response arrives.
                            addJob();
                            getBuryingPoint("店员-职位管理-添加职位");
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {
                            // In the add dialog, the right button sends no request and only logs
                            // each tab's selection flag for the first role.
                            for (int i = 0; i < mList.get(0).getChi_content().size(); i++) {
                                for (int j = 0; j < mList.get(0).getChi_content().get(i).getTab_content().size(); j++) {
                                    Log.e("TAG", "tab_select==" + mList.get(0).getChi_content().get(i) + " " + mList.get(0).getChi_content().get(i).getTab_content().get(j).isTab_select());
                                }
                            }
                        }
                    });

                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by both adapters; the id of the clicked view tells which list the click came from,
     * and position indexes that list in mList.get(0).
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Toggling a group cascades to its tabs. Example: an unselected group with three
                // tabs, one of them selected, ends with the group and all three tabs selected
                // after one click. Clicking again clears all four.
                if (mList.get(0).getChi_content().get(position).isChi_select()) {
                    for (int i = 0; i < mList.get(0).getChi_content().get(position).getTab_content().size(); i++) {
                        mList.get(0).getChi_content().get(position).getTab_content().get(i).setTab_select(false);
                    }
                    mList.get(0).getChi_content().get(position).setChi_select(false);
                } else {
                    for (int i = 0; i < mList.get(0).getChi_content().get(position).getTab_content().size(); i++) {
                        mList.get(0).getChi_content().get(position).getTab_content().get(i).setTab_select(true);
                    }
                    mList.get(0).getChi_content().get(position).setChi_select(true);
                }
                // Only the child list is refreshed, because only its data changed.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rb_topbtn:
                // A top-level toggle flips its own flag and nothing else.
                if (mList.get(0).getGreat_authority().get(position).isGreat_select()) {
                    mList.get(0).getGreat_authority().get(position).setGreat_select(false);
                } else {
                    mList.get(0).getGreat_authority().get(position).setGreat_select(true);
                }
                // Only the top grid is refreshed after a top-level toggle.
                mAddjobTopAda.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Long clicks from either adapter are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * This override has an empty body, so no Bluetooth work runs on this screen.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

}
