/*
 * Screen where a barcode is typed by hand and handed back to the calling screen. The header button
 * accepts the text only if it is non-empty and at least 12 characters long. It then returns the
 * text as the "code" extra with RESULT_OK and finishes; the back arrow closes the screen without
 * setting a result.
 */
package com.beltetor.petelves.android.ui.activity;

import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.utils.AppManager;

public class EditCodeActivity extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView ivBackBtn;
    @BindView(R.id.tv_act_title)
    TextView tvActTitle;
    @BindView(R.id.tv_act_btn)
    TextView tvActBtn;
    @BindView(R.id.v_view)
    View vView;
    @BindView(R.id.iv_collBtn)
    ImageView ivCollBtn;
    @BindView(R.id.iv_Btn)
    ImageView ivBtn;
    @BindView(R.id.et_edit)
    EditText etEdit;

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_edit_code;
    }

    @Override
    protected void initTitle() {
        tvActTitle.setText("输入条码");
        tvActBtn.setVisibility(View.VISIBLE);
        tvActBtn.setTextColor(Color.parseColor("#ff3b91f7"));
        // Example: an 11-character entry is rejected as incorrect, while any entry of 12 or more
        // characters, digits or not, is returned unchanged.
        tvActBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etEdit.getText().toString())) {
                    Toast.makeText(EditCodeActivity.this, "请输入条码", Toast.LENGTH_SHORT).show();
                } else if (etEdit.getText().toString().length() < 12) {
                    Toast.makeText(EditCodeActivity.this, "请输入正确条码", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("code", etEdit.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_backBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                // Closing here sets no result, so the caller receives the default cancelled result
                // and no code.
                AppManager.getInstance().finishActivity(EditCodeActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-arrow click handler to this activity.
        ButterKnife.bind(this);
    }
}
