/*
 * Form screen that creates or edits one membership level. The intent extras supply the title and a
 * "type" flag: false loads an existing level by "id" and fills the form, and true starts a new one
 * with a preset background. Both discount fields are clamped to the range above 0 up to 100 as the
 * user types. The title-bar button checks the form, asks for confirmation, and then sends either
 * an update or a create request. The background is picked in ChoiceBackgroundAct and returned
 * through onActivityResult. initTitle must run before initViews, because it sets the bundle that
 * initViews reads.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.beltetor.petelves.android.ui.entity.LevelDetailsInfo;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.EditTextUtils;
import com.beltetor.petelves.android.utils.GlideRoundTransUtils;
import com.beltetor.petelves.android.utils.StringUtils;
import com.beltetor.petelves.android.utils.SystemUtil;
import com.beltetor.petelves.android.views.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题描述: 会员等级管理
 */
public class MembershipLevelAct extends BaseActivity {
  /**
   * Request code for the background picker; onActivityResult applies a result only when it matches
   * this code.
   */
  public static final int RETURN_CODE = 1000;

  @BindView(R.id.iv_backBtn)
  ImageView iv_backBtn;
  @BindView(R.id.tv_act_title)
  TextView tv_act_title;
  @BindView(R.id.tv_act_btn)
  TextView tv_act_btn;
  @BindView(R.id.tv_text1)
  EditText tv_text1;
  @BindView(R.id.iv_img)
  RoundImageView iv_img;
  @BindView(R.id.tv_text2)
  TextView tv_text2;
  @BindView(R.id.tv_text3)
  EditText tv_text3;
  @BindView(R.id.tv_text4)
  EditText tv_text4;
  @BindView(R.id.tv_text5)
  CheckBox tv_text5;
  @BindView(R.id.tv_text6)
  TextView tv_text6;

  /**
   * The intent extras, set in initTitle and read again in initViews, onClick and the request
   * methods, so the screen expects extras to be present.
   */
  Bundle bundle;
  /**
   * The chosen background URL; while empty, the submit check refuses with a "choose a background
   * color" toast.
   */
  private String backUrl = "";
  /**
   * Re-entry guards: setText inside afterTextChanged calls the same watcher again, and the flag
   * makes that nested call return at once.
   */
  private boolean flag3 = false;
  private boolean flag4 = false;

  @Override
  protected int initRootView() {
    return R.layout.lay_membership_level;
  }

  @Override
  protected void initTitle() {
    bundle = getIntent().getExtras();
    tv_act_title.setText(bundle.getString("title"));
    // The title-bar button is hidden by default in the layout logic and shown here as the submit
    // control.
    tv_act_btn.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initViews() {
    EditTextUtils.afterDotTwo(tv_text3);
    EditTextUtils.afterDotTwo(tv_text4);

    // false means editing, so it fetches the level by id and later updates it; true means
    // creating, so it starts from a fixed background URL.
    if (!bundle.getBoolean("type")) {
      getLevelDatas();
    } else {
      setLevelBackground("http://images.vendor.example/images/2a359570-2601-11ea-9c1e-acde48001122.png");
    }

    tv_text3.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Reached when the setText calls below re-enter this watcher; returning here stops endless
        // recursion.
        if (flag3) {
          return;
        }
        flag3 = true;
        // Clamps the discount percent: 100 or more becomes "100", 0 becomes empty, and anything
        // above 0 and below 100 is kept, as is text that is not yet a number. For example, "150"
        // becomes "100" and "0" becomes "".
        if (!StringUtils.isEmpty(s.toString())) {
          double value = parseDiscount(s.toString());
          if (value >= 100) {
            tv_text3.setText("100");
          } else {
            // Negative numbers also clear, for example "-5", because the value is not above 0; "-"
            // alone does not parse, becomes NaN and is kept.
            if (value > 0 || Double.isNaN(value)) {
              tv_text3.setText(s.toString());
            } else {
              tv_text3.setText("");
            }
          }
          // setText moves the caret to the start, so the selection is put back at the end to let
          // typing continue after the last character.
          tv_text3.setText(tv_text3.getText().toString());
          tv_text3.setSelection(tv_text3.getText().length());
        }
        flag3 = false;
      }
    });

    tv_text4.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (flag4) {
          return;
        }
        flag4 = true;
        if (!StringUtils.isEmpty(s.toString())) {
          // Same clamp as the goods discount field above, applied to the service discount field,
          // with its own guard flag.
          double value = parseDiscount(s.toString());
          if (value >= 100) {
            tv_text4.setText("100");
          } else {
            if (value > 0 || Double.isNaN(value)) {
              tv_text4.setText(s.toString());
            } else {
              tv_text4.setText("");
            }
          }
          tv_text4.setText(tv_text4.getText().toString());
          tv_text4.setSelection(tv_text4.getText().length());
        }
        flag4 = false;
      }
    });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

  }

  /**
   * One handler for four views, picked by view id.
   */
  @Override
  @OnClick({R.id.iv_img, R.id.tv_text2, R.id.iv_backBtn, R.id.tv_act_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_backBtn:
        AppManager.getInstance().finishActivity(MembershipLevelAct.class);
        break;
      case R.id.tv_act_btn:
        // The checks run in a fixed order: name, background, goods discount, then service
        // discount. The first empty one shows a toast and stops, so no request is sent; rank and
        // the default checkbox are not checked.
        if (StringUtils.isEmpty(tv_text1.getText().toString())) {
          CustomToast.INSTANCE.showToast(this, "请输入等级名称");
          return;
        }
        if (StringUtils.isEmpty(backUrl)) {
          CustomToast.INSTANCE.showToast(this, "请选择背景颜色");
          return;
        }
        if (StringUtils.isEmpty(tv_text3.getText().toString())) {
          CustomToast.INSTANCE.showToast(this, "请输入商品类折扣率");
          return;
        }
        if (StringUtils.isEmpty(tv_text4.getText().toString())) {
          CustomToast.INSTANCE.showToast(this, "请输入服务类折扣率");
          return;
        }
        Log.e("TAG", "backUrl===" + backUrl);
        // A confirmation dialog comes first; only its left button sends the request, and the right
        // button does nothing.
        if (!bundle.getBoolean("type")) {
          DialogUtils.getInstance().showToastDialog(this, "确定修改会员等级?", new DialogUtils.DialogTwoBtnClickListener() {
            @Override
            public void OnLeftBtnClick(List<String> dataList) {
              putUpdateLevel();
            }

            @Override
            public void OnRightBtnClick(List<String> dataList) {

            }
          });
        } else {
          DialogUtils.getInstance().showToastDialog(this, "确定新增会员等级?", new DialogUtils.DialogTwoBtnClickListener() {
            @Override
            public void OnLeftBtnClick(List<String> dataList) {
              postAddLevel();
            }

            @Override
            public void OnRightBtnClick(List<String> dataList) {

            }
          });
        }
        break;
      case R.id.iv_img:
      case R.id.tv_text2:
        // The image and the text both open the picker, passing the current URL so it can show the
        // current choice; the answer comes back through onActivityResult with RETURN_CODE.
        Intent intent = new Intent(this, ChoiceBackgroundAct.class);
        // This local bundle hides the field of the same name; the extras held in the field are not
        // changed.
        Bundle bundle = new Bundle();
        bundle.putString("url", backUrl);
        intent.putExtras(bundle);
        startActivityForResult(intent, RETURN_CODE);
        getBuryingPoint("卡包-会员等级-选择背景颜色");
        break;
      default:
        break;
    }
  }

  /**
   * 展示选择背景颜色
   *
   * @param requestCode
   * @param resultCode
   * @param data
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or other result is ignored, so the previous background stays.
    if (RETURN_CODE == requestCode && RESULT_OK == resultCode) {
      setLevelBackground(data.getStringExtra("url"));
    }
  }

  public void setLevelBackground(String url) {
    // Stores the URL even when empty, which sends the submit check back to "choose a background".
    // The image loads only for a non-empty URL, so the old picture stays on screen.
    backUrl = url;
    if (!StringUtils.isEmpty(url)) {
      GlideRoundTransUtils.loadImg(this, 0, iv_img, backUrl);
    }
  }

  /**
   * 获取会员等级详情数据
   */
  public void getLevelDatas() {
    // Without a network connection this method sends nothing and shows no message.
    if (SystemUtil.isNetworkConnect(this)) {
      Map<String, Object> params = new HashMap<>();
      //会员等级id
      params.put("level_id", bundle.getInt("id"));
      // The request is tied to the activity lifecycle, and the progress subscriber shows the
      // loading text while it runs.
      RetrofitManager.createService(UserApiService.class).getLevelDetails(PreferencesUtils.getU_KEY(), params)
        .onErrorResumeNext(new HttpResultFunc<>())
        .compose(TransformUtils.defaultSchedulers())
        .compose(bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<LevelDetailsInfo>() {
          @Override
          public void onNext(LevelDetailsInfo bean) {
            // The form is filled only when interfaceState accepts the response status and message.
            if (BaseApplication.getInstance().interfaceState(MembershipLevelAct.this, bean.getStatus(), bean.getMsg())) {
              tv_text1.setText(bean.getContent().getLevel_info().getName());
              // The server value is multiplied by 100 for the percent field, for example 0.5
              // becomes 50. This setText also runs the clamp watcher, so a result of 100 or more
              // shows as "100".
              tv_text3.setText(StringUtils.formatStr(bean.getContent().getLevel_info().getGoods_discount() * 100));
              tv_text4.setText(StringUtils.formatStr(bean.getContent().getLevel_info().getService_discount() * 100));
              tv_text5.setChecked(bean.getContent().getLevel_info().isIs_default());
              tv_text6.setText(bean.getContent().getLevel_info().getRank());
              setLevelBackground(bean.getContent().getLevel_info().getBackground());
            }
          }

          @Override
          public void onError(Throwable e) {
            CustomToast.INSTANCE.showToast(MembershipLevelAct.this, "获取会员等级详情失败!请重试");
          }
        }, this, getString(R.string.web_loading), true));
    }
  }

  /**
   * 修改会员等级
   */
  public void putUpdateLevel() {
    if (SystemUtil.isNetworkConnect(this)) {
      Log.e("TAG", "level_id===" + bundle.getInt("id"));
      // Values go as field text, with discounts as the typed percent such as "85" and is_default
      // as 1 or 0; level_id comes from the extras.
      Map<String, Object> params = new HashMap<>();
      //会员等级id
      params.put("level_id", bundle.getInt("id"));
      //等级名称
      params.put("name", tv_text1.getText().toString());
      //服务类折扣率
      params.put("service_discount", tv_text4.getText().toString());
      //商品类折扣率
      params.put("goods_discount", tv_text3.getText().toString());
      //是否默认等级
      params.put("is_default", tv_text5.isChecked() ? 1 : 0);
      //背景图地址
      params.put("background", backUrl);
      //权重
      params.put("rank", tv_text6.getText().toString());
      RetrofitManager.createService(UserApiService.class).putModifyLevel(PreferencesUtils.getU_KEY(), params)
        .onErrorResumeNext(new HttpResultFunc<>())
        .compose(TransformUtils.defaultSchedulers())
        .compose(bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
          @Override
          public void onNext(Null bean) {
            // The screen closes only on an accepted response; on failure the form stays so the
            // user can retry.
            if (BaseApplication.getInstance().interfaceState(MembershipLevelAct.this, bean.getStatus(), bean.getMsg())) {
              CustomToast.INSTANCE.showToast(MembershipLevelAct.this, "会员等级修改成功");
              AppManager.getInstance().finishActivity(MembershipLevelAct.class);
            }
          }

          @Override
          public void onError(Throwable e) {
            CustomToast.INSTANCE.showToast(MembershipLevelAct.this, "会员等级修改失败!请重试");
          }
        }, this, getString(R.string.web_loading), true));
    }
  }

  /**
   * 新增会员等级
   */
  public void postAddLevel() {
    if (SystemUtil.isNetworkConnect(this)) {
      // Same fields as the update but without level_id, so the server creates a new level.
      Map<String, Object> params = new HashMap<>();
      //等级名称
      params.put("name", tv_text1.getText().toString());
      //服务类折扣率
      params.put("service_discount", tv_text4.getText().toString());
      //商品类折扣率
      params.put("goods_discount", tv_text3.getText().toString());
      //是否默认等级
      params.put("is_default", tv_text5.isChecked() ? 1 : 0);
      //背景图地址
      params.put("background", backUrl);
      //权重
      params.put("rank", tv_text6.getText().toString());
      RetrofitManager.createService(UserApiService.class).postEstablishLevel(PreferencesUtils.getU_KEY(), params)
        .onErrorResumeNext(new HttpResultFunc<>())
        .compose(TransformUtils.defaultSchedulers())
        .compose(bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Null>() {
          @Override
          public void onNext(Null bean) {
            // Same success rule as the update: toast, then close; otherwise the form stays open.
            if (BaseApplication.getInstance().interfaceState(MembershipLevelAct.this, bean.getStatus(), bean.getMsg())) {
              CustomToast.INSTANCE.showToast(MembershipLevelAct.this, "会员等级添加成功");
              AppManager.getInstance().finishActivity(MembershipLevelAct.class);
            }
          }

          @Override
          public void onError(Throwable e) {
            CustomToast.INSTANCE.showToast(MembershipLevelAct.this, "会员等级添加失败!请重试");
          }
        }, this, getString(R.string.web_loading), true));
    }
  }

  /**
   * Reads a discount percent; returns NaN when the text is not a number yet, such as ".".
   */
  private static double parseDiscount(String text) {
    try {
      return Double.parseDouble(text);
    } catch (NumberFormatException e) {
      return Double.NaN;
    }
  }

  @Override
  public void onConnected(BluetoothSocket socket, int taskType) {

  }
}
