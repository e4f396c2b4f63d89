/*
 * Edits the receipt print settings: five content toggles, a local auto-print toggle, and a title
 * and store-info text, with a live preview whose parts are shown or hidden to match. Preferences
 * are the shared state: initData fetches the server's settings and writes them there, onResume
 * copies preferences into the controls, and initSmallTicketDisplay and initDisplayText copy them
 * into the preview. Each click on cb_btn2 to cb_btn6 writes its preference, refreshes the preview
 * and posts the current controls back to the server. Leaving the screen posts again and closes it
 * only after the server reports success. Text edits are saved to preferences on every change but
 * reach the server only with the next post.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.beltetor.petelves.android.http.RetrofitManager;
import com.beltetor.petelves.android.http.SubscriberOnNextListener;
import com.beltetor.petelves.android.http.api.UserApiService;
import com.beltetor.petelves.android.http.subscriber.ProgressSubscriber;
import com.beltetor.petelves.android.http.transformers.HttpResultFunc;
import com.beltetor.petelves.android.http.transformers.TransformUtils;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.PrintInfo;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.DensityUtil;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 小票打印设置
 */
public class SmallTicketSettingAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.cb_btn1)
    CheckBox cb_btn1;
    @BindView(R.id.cb_btn2)
    CheckBox cb_btn2;
    @BindView(R.id.cb_btn3)
    CheckBox cb_btn3;
    @BindView(R.id.cb_btn4)
    CheckBox cb_btn4;
    @BindView(R.id.cb_btn5)
    CheckBox cb_btn5;
    @BindView(R.id.cb_btn6)
    CheckBox cb_btn6;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    LinearLayout tv_text2;
    @BindView(R.id.tv_text2_1)
    LinearLayout tv_text2_1;
    @BindView(R.id.tv_text2_2)
    LinearLayout tv_text2_2;
    @BindView(R.id.iv_text3)
    ImageView iv_text3;
    @BindView(R.id.iv_text4)
    ImageView iv_text4;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.et_text1)
    EditText et_text1;
    @BindView(R.id.et_text2)
    EditText et_text2;
    /**
     * Re-entry guard for the et_text1 watcher: while it is set, afterTextChanged does nothing, so
     * the setText inside that method cannot recurse.
     */
    private boolean flag=false;
    /**
     * The same guard for the et_text2 watcher, kept separate so an update to one field does not
     * block handling of the other.
     */
    private boolean flag2=false;

    @Override
    protected int initRootView() {
        return  R.layout.lay_small_ticket_setting;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("打印设置");
    }

    @Override
    protected void initViews() {

        // Both preview images are made square at a third of the window width; for example, a
        // 1080-pixel-wide window gives 360 by 360 for iv_text3 and iv_text4.
        ViewGroup.LayoutParams params1 = iv_text3.getLayoutParams();
        params1.height=DensityUtil.getWindowWidth(this)/3;
        params1.width=DensityUtil.getWindowWidth(this)/3;
        iv_text3.setLayoutParams(params1);

        ViewGroup.LayoutParams params2 = iv_text4.getLayoutParams();
        params2.height=DensityUtil.getWindowWidth(this)/3;
        params2.width=DensityUtil.getWindowWidth(this)/3;
        iv_text4.setLayoutParams(params2);
        
        // Every change to the title field is saved under "merchanttitle" and copied into the
        // preview, including changes made by the setText calls in onResume.
        et_text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TAG", "llllll===:"+s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The setText below fires this watcher again. Trace for typing "A": the outer call
                // sets flag, and setText("A") runs a nested afterTextChanged that sees flag set
                // and returns. The outer call then saves "A", refreshes the preview and clears
                // flag.
                if (!flag) {
                    flag=true;

                    // The text is rewritten and the cursor moved to the end only for non-empty
                    // input; an empty field skips this step but is still passed to
                    // PreferencesUtils.put.
                    if(!StringUtils.isEmpty(s.toString())){
                        et_text1.setText(et_text1.getText().toString());
                        et_text1.setSelection(et_text1.getText().length());//光标移动到文本串的末尾
                    }

                    PreferencesUtils.put(SmallTicketSettingAct.this,"merchanttitle", et_text1.getText().toString());
                    initDisplayText();
                    flag=false;
                }

            }
        });

        // Mirrors the title watcher for the store-info field, saving under "merchantcontent" and
        // guarded by flag2.
        et_text2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TAG", "llllll===:"+s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!flag2) {
                    flag2=true;

                    if(!StringUtils.isEmpty(s.toString())){
                        et_text2.setText(et_text2.getText().toString());
                        et_text2.setSelection(et_text2.getText().length());//光标移动到文本串的末尾
                    }

                    PreferencesUtils.put(SmallTicketSettingAct.this,"merchantcontent", et_text2.getText().toString());
                    initDisplayText();
                    flag2=false;
                }

            }
        });

        // Sets preview visibility from the preferences already stored, before the request started
        // by initData can replace them.
        initSmallTicketDisplay();
    }

    /**
     * Pushes the stored preferences into the controls; both request callbacks also call it
     * directly to refresh after a server round trip. Setting the two edit texts fires their
     * watchers, which re-save the same text and refresh the preview labels.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The QR image is loaded only when a URL is stored; otherwise iv_text3 keeps whatever it
        // already shows.
        if (!StringUtils.isEmpty(PreferencesUtils.getU_QR_CODE_URL())){
            GlideRoundTransUtils.loadImg(this, R.mipmap.commodity_error, iv_text3, PreferencesUtils.getU_QR_CODE_URL());
        }
        // Each toggle is unchecked when its key has never been written.
        cb_btn1.setChecked(PreferencesUtils.getBooleanValue(this,"printing",false));
        cb_btn2.setChecked(PreferencesUtils.getBooleanValue(this,"salesclerk",false));
        cb_btn3.setChecked(PreferencesUtils.getBooleanValue(this,"customer",false));
        cb_btn4.setChecked(PreferencesUtils.getBooleanValue(this,"qrcode",false));
        cb_btn5.setChecked(PreferencesUtils.getBooleanValue(this,"merchantautonomy",false));
        cb_btn6.setChecked(PreferencesUtils.getBooleanValue(this,"qr_code_applefts",false));
        // The fallback texts are used when nothing is stored under a key; an exception here is
        // caught and ignored, leaving the fields as they were.
        try {
            et_text1.setText(PreferencesUtils.get(SmallTicketSettingAct.this,"merchanttitle", "小票标题"));
            et_text2.setText(PreferencesUtils.get(SmallTicketSettingAct.this,"merchantcontent", "门店信息"));
        }catch (Exception e){}
    }

    /**
     * Shows or hides each preview part from its stored flag: salesclerk controls tv_text1,
     * customer the three customer rows, qrcode iv_text3, merchantautonomy the title and store-info
     * labels, and qr_code_applefts iv_text4. It reads preferences rather than the checkboxes, so
     * callers must store a flag before calling it.
     */
    public void initSmallTicketDisplay(){
        try {
            if (PreferencesUtils.getBooleanValue(this,"salesclerk",false)){
                tv_text1.setVisibility(View.VISIBLE);
            }else {
                tv_text1.setVisibility(View.GONE);
            }

            if (PreferencesUtils.getBooleanValue(this,"customer",false)){
                tv_text2.setVisibility(View.VISIBLE);
                tv_text2_1.setVisibility(View.VISIBLE);
                tv_text2_2.setVisibility(View.VISIBLE);
            }else {
                tv_text2.setVisibility(View.GONE);
                tv_text2_1.setVisibility(View.GONE);
                tv_text2_2.setVisibility(View.GONE);
            }

            if (PreferencesUtils.getBooleanValue(this,"qrcode",false)){
                iv_text3.setVisibility(View.VISIBLE);
            }else {
                iv_text3.setVisibility(View.GONE);
            }

            if (PreferencesUtils.getBooleanValue(this,"merchantautonomy",false)){
                tv_text4.setVisibility(View.VISIBLE);
                tv_text5.setVisibility(View.VISIBLE);
            }else {
                tv_text4.setVisibility(View.GONE);
                tv_text5.setVisibility(View.GONE);
            }

            if (PreferencesUtils.getBooleanValue(this,"qr_code_applefts",false)){
                iv_text4.setVisibility(View.VISIBLE);
            }else {
                iv_text4.setVisibility(View.GONE);
            }

        }catch (Exception e){}
    }

    /**
     * Copies the stored title and store info into the preview labels, with the same fallback texts
     * as onResume.
     */
    public void initDisplayText() {
        try {
            tv_text4.setText(PreferencesUtils.get(SmallTicketSettingAct.this,"merchanttitle", "小票标题"));
            tv_text5.setText(PreferencesUtils.get(SmallTicketSettingAct.this,"merchantcontent", "门店信息"));
        }catch (Exception e){}
    }

    @Override
    protected void initData() {
        getPrintInfo();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Fetches the server's settings only when the network is connected; with no connection the
     * stored preferences stay in use. bindToLifecycle ties the subscription to the activity's
     * lifecycle.
     */
    public void getPrintInfo() {
        if (SystemUtil.isNetworkConnect(this)) {
            UserApiService apiService = RetrofitManager.createService(UserApiService.class);
            apiService.getPrintInfo(PreferencesUtils.getU_KEY()).onErrorResumeNext(new HttpResultFunc<PrintInfo>()).compose(TransformUtils.<PrintInfo>defaultSchedulers()).compose(this.<PrintInfo>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<PrintInfo>(new SubscriberOnNextListener<PrintInfo>() {
                        @Override
                        public void onNext(PrintInfo bean) {
                            // The settings are applied only when interfaceState accepts the
                            // response's status and message.
                            if (BaseApplication.getInstance().interfaceState(SmallTicketSettingAct.this, bean.getStatus(), bean.getMsg())){
                                // The server sends each toggle as a number and only 1 becomes
                                // true, so 0 and 2 both store false. The local "printing" flag is
                                // not among these values.
                                PreferencesUtils.put(SmallTicketSettingAct.this,"salesclerk",(bean.getContent().getPrint_info().getSalesperson_print()==1?true:false));
                                PreferencesUtils.put(SmallTicketSettingAct.this,"customer",(bean.getContent().getPrint_info().getVipname_print()==1?true:false));
                                PreferencesUtils.put(SmallTicketSettingAct.this,"qrcode",(bean.getContent().getPrint_info().getCode_print()==1?true:false));
                                PreferencesUtils.put(SmallTicketSettingAct.this,"merchantautonomy",(bean.getContent().getPrint_info().getBusinessinfo_print()==1?true:false));
                                PreferencesUtils.put(SmallTicketSettingAct.this,"qr_code_applefts",(bean.getContent().getPrint_info().getShop_code_print()==1?true:false));
                                PreferencesUtils.put(SmallTicketSettingAct.this,"merchanttitle", bean.getContent().getPrint_info().getTitle());
                                PreferencesUtils.put(SmallTicketSettingAct.this,"merchantcontent", bean.getContent().getPrint_info().getStore_info());
                                // The shop code image goes straight from the response into
                                // iv_text4; it is not stored in preferences.
                                GlideRoundTransUtils.loadImg(SmallTicketSettingAct.this, R.mipmap.commodity_error, iv_text4, bean.getContent().getPrint_info().getShop_code());
                                // onResume copies the new preferences into the checkboxes and text
                                // fields, and then preview visibility is recomputed from the same
                                // preferences.
                                onResume();
                                initSmallTicketDisplay();
                            }
                        }

                        // An error that reaches this callback causes no action, so the screen
                        // keeps showing the stored values.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * Sends the checkbox states and both texts to the server; isReturn asks for the activity to
     * close once the post succeeds. Without a network connection nothing is sent, and for isReturn
     * nothing is closed on this path.
     */
    public void postPrintInfo(final boolean isReturn) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, Object> printMap = new HashMap<>();
            // Checkboxes are encoded as 1 or 0, the encoding getPrintInfo decodes. cb_btn1
            // ("printing") is never sent, so that setting exists only on the device.
            printMap.put("salesperson_print", (cb_btn2.isChecked()? 1:0));
            printMap.put("vipname_print", (cb_btn3.isChecked()? 1:0));
            printMap.put("code_print", (cb_btn4.isChecked()? 1:0));
            printMap.put("businessinfo_print", (cb_btn5.isChecked()? 1:0));
            printMap.put("shop_code_print", (cb_btn6.isChecked()? 1:0));
            printMap.put("title", et_text1.getText().toString());
            printMap.put("store_info", et_text2.getText().toString());

            UserApiService apiService = RetrofitManager.createService(UserApiService.class);
            apiService.postPrintInfo(PreferencesUtils.getU_KEY(),printMap).onErrorResumeNext(new HttpResultFunc<NullData>()).compose(TransformUtils.<NullData>defaultSchedulers()).compose(this.<NullData>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<NullData>(new SubscriberOnNextListener<NullData>() {
                        @Override
                        public void onNext(NullData bean) {
                            if (BaseApplication.getInstance().interfaceState(SmallTicketSettingAct.this, bean.getStatus(), bean.getMsg())){
                                // After a successful post the controls are refreshed from
                                // preferences, which onClick and the text watchers have already
                                // updated.
                                onResume();
                                if (isReturn){
                                    // Closing goes through AppManager by class and happens only
                                    // after the server accepts the post; a failed post leaves the
                                    // screen open.
                                    AppManager.getInstance().finishActivity(SmallTicketSettingAct.class);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, getString(R.string.web_loading), false));
        }
    }

    /**
     * A checkbox has already toggled by the time its click arrives, so isChecked() returns the new
     * state. cb_btn1 changes only a local preference, while cb_btn2 to cb_btn6 each save, refresh
     * the preview and post without closing.
     */
    @Override
    @OnClick({R.id.iv_backBtn, R.id.cb_btn1, R.id.cb_btn2, R.id.cb_btn3, R.id.cb_btn4, R.id.cb_btn5, R.id.cb_btn6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_backBtn:
                // The back arrow posts with isReturn true, so the screen closes only after a
                // successful save.
                postPrintInfo(true);
                break;
            case R.id.cb_btn1:
                PreferencesUtils.put(this,"printing",cb_btn1.isChecked());
                getBuryingPoint("设置-打印设置-小票打印设置-是否自动打印");
                break;
            case R.id.cb_btn2:
                PreferencesUtils.put(this,"salesclerk",cb_btn2.isChecked());
                initSmallTicketDisplay();
                postPrintInfo(false);
                getBuryingPoint("设置-打印设置-小票打印设置-打印营业员信息");
                break;
            case R.id.cb_btn3:
                PreferencesUtils.put(this,"customer",cb_btn3.isChecked());
                initSmallTicketDisplay();
                postPrintInfo(false);
                getBuryingPoint("设置-打印设置-小票打印设置-打印用户名称");
                break;
            case R.id.cb_btn4:
                PreferencesUtils.put(this,"qrcode",cb_btn4.isChecked());
                initSmallTicketDisplay();
                postPrintInfo(false);
                getBuryingPoint("设置-打印设置-小票打印设置-打印店铺二维码");
                getBuryingPoint("设置-打印设置-小票打印设置-打印商户自主信息");
                break;
            case R.id.cb_btn5:
                PreferencesUtils.put(this,"merchantautonomy",cb_btn5.isChecked());
                initSmallTicketDisplay();
                postPrintInfo(false);
                break;
            case R.id.cb_btn6:
                PreferencesUtils.put(this,"qr_code_applefts",cb_btn6.isChecked());
                initSmallTicketDisplay();
                postPrintInfo(false);
                break;
        }
    }

    /**
     * Lets the base class handle back first, then posts the settings with a close request.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        postPrintInfo(true);
    }

    /**
     * The back key is intercepted here: it posts with a close request and returns false without
     * passing the event to the base class. Other keys go to the base class unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postPrintInfo(true);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * This screen takes no action when a Bluetooth connection is reported.
     */
    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
