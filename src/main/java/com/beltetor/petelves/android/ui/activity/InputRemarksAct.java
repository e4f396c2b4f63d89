/*
 * Lets the user enter or edit a piece of text and hands it back to the calling activity. The title
 * and any starting text come from the launching intent's extras under "title" and "content". The
 * done button returns the text under "content" with RESULT_OK, while the back button closes the
 * screen without setting a result.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.StringUtils;

public class InputRemarksAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.tv_act_btn)
    TextView tv_act_btn;
    @BindView(R.id.et_setcontent)
    EditText et_setcontent;
    /**
     * Holds the extras of the launching intent. It is set in initTitle and read in initViews, so
     * initViews relies on initTitle having run first.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.lay_input_remarks;

    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_act_title.setText(bundle.getString("title"));
        // Shows the action button, which onClick treats as the done button.
        tv_act_btn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        if (!StringUtils.isEmpty(bundle.getString("content"))) {
            et_setcontent.setText(bundle.getString("content"));
            // Puts the cursor after the last character so that typing continues the existing text.
            // For example, content "abc" gives selection 3.
            et_setcontent.setSelection(et_setcontent.getText().length());
        } else {
            et_setcontent.setText("");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.tv_act_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Closing without setResult leaves the caller with the default cancelled result
                // and no "content" extra.
                AppManager.getInstance().finishActivity(InputRemarksAct.class);
                break;
            case R.id.tv_act_btn:
                //完成
                if (StringUtils.isEmpty(et_setcontent.getText().toString())) {
                    // When StringUtils.isEmpty reports the input empty, the screen stays open with
                    // a toast and nothing is returned.
                    CustomToast.INSTANCE.showToast(this, "请输入内容");
                } else {
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("content", et_setcontent.getText().toString());
                    intent.putExtras(mBundle);
                    // setResult comes before finishing, so the caller receives the text in its
                    // result callback.
                    setResult(RESULT_OK, intent);
                    AppManager.getInstance().finishActivity(InputRemarksAct.class);
                }
                break;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }
}
