/*
 * Lets the user switch Bluetooth on or off, pick a printer from a list of devices and run a test
 * print. On each resume the checkbox is synced to the adapter's real state, and the list is then
 * refilled from getPrinterDevices(); the Bluetooth check must run first because the fill reads the
 * checkbox. Tapping a row saves its list position under the "printer" preference, and the adapter
 * labels the row whose position equals PreferencesUtils.getU_PRNTER_ID(). After confirmation, the
 * test-print button calls connectDevice(2), and task type 2 comes back through onConnected, which
 * prints a bundled QR image on the socket.
 */
package com.beltetor.petelves.android.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.base.BaseActivity;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.dialog.DialogUtils;
import com.beltetor.petelves.android.ui.bluetooth.PrintUtil;
import com.beltetor.petelves.android.utils.AppManager;
import com.beltetor.petelves.android.utils.CustomToast;

import java.util.List;

public class BluetoothPairingAct extends BaseActivity {

    /**
     * Request code checked in onActivityResult; only a RESULT_OK reply for this code ticks the
     * checkbox.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    /**
     * Null when the device has no Bluetooth hardware, in which case chechBluetooth leaves the
     * checkbox and empty view unchanged.
     */
    private BluetoothAdapter mBluetoothAdapter;
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_act_title)
    TextView tv_act_title;
    @BindView(R.id.cb_btn1)
    CheckBox cb_btn1;
    @BindView(R.id.tv_settingBtn)
    TextView mBtnSetting;
    @BindView(R.id.lv_paired_devices)
    ListView mLvPairedDevices;
    @BindView(R.id.null_view)
    LinearLayout null_view;
    @BindView(R.id.tv_textBtn)
    TextView tv_textBtn;
    /**
     * Holds the devices shown in mLvPairedDevices; its contents are replaced only by fillAdapter.
     */
    DeviceListAdapter mAdapter;

    @Override
    protected int initRootView() {
        return R.layout.lay_bluetooth_pairing;
    }

    @Override
    protected void initTitle() {
        tv_act_title.setText("蓝牙配对");
    }

    @Override
    protected void initViews() {
        // Get the local Bluetooth adapter
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        mAdapter = new DeviceListAdapter(this);
        mLvPairedDevices.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, including a result for a different request code, unchecks the box.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ENABLE_BT) {
            cb_btn1.setChecked(true);
        } else {
            cb_btn1.setChecked(false);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Order matters: chechBluetooth sets the checkbox first, and fillAdapter decides from that
        // checkbox whether to show the list or the empty view.
        chechBluetooth();
        fillAdapter();
    }

    private void chechBluetooth() {
        // With no adapter the checkbox and empty view keep whatever state they already had.
        if (mBluetoothAdapter != null) {
            if (!mBluetoothAdapter.isEnabled()) {
                cb_btn1.setChecked(false);
                null_view.setVisibility(View.VISIBLE);
            } else {
                cb_btn1.setChecked(true);
                null_view.setVisibility(View.GONE);
            }
        }
    }

    public void openBluetooth() {
        mBluetoothAdapter.enable();
    }

    public void closeBluetooth() {
        mBluetoothAdapter.disable();
    }

    private void fillAdapter() {
        // If Bluetooth is off or no printer devices come back, only the empty view is shown and
        // the adapter's current rows are left as they were; otherwise the rows are replaced, so
        // three devices give rows 0 to 2.
        if (!cb_btn1.isChecked() || getPrinterDevices().size() <= 0) {
            null_view.setVisibility(View.VISIBLE);
        } else {
            null_view.setVisibility(View.GONE);
            mAdapter.clear();
            mAdapter.addAll(getPrinterDevices());
        }
    }

    @Override
    protected void initListener() {
        mLvPairedDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list index is stored, not the device, so the saved choice is a position in
                // the list. notifyDataSetChanged redraws every row so the connected label moves to
                // the new pick.
                PreferencesUtils.put(BluetoothPairingAct.this, "printer", position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.iv_backBtn, R.id.cb_btn1, R.id.tv_settingBtn, R.id.tv_textBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backBtn:
                AppManager.getInstance().finishActivity(BluetoothPairingAct.class);
                break;
            case R.id.cb_btn1:
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state. The list itself is not refilled here, only on the next onResume.
                if (cb_btn1.isChecked()) {
                    openBluetooth();
                    null_view.setVisibility(View.GONE);
                } else {
                    closeBluetooth();
                    null_view.setVisibility(View.VISIBLE);
                }
                getBuryingPoint("设置-蓝牙配对-蓝牙是否开启");
                break;
            case R.id.tv_settingBtn:
                // Opens the system Bluetooth settings; coming back runs onResume, which re-reads
                // the adapter state and refills the list.
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivity(intent);
                getBuryingPoint("设置-蓝牙配对-更多打印设备");
                break;
            case R.id.tv_textBtn:
                // Without a chosen printer only a toast is shown; otherwise a two-button dialog
                // asks for confirmation and only the left button starts the print.
                if (!isChoicePrinter()) {
                    CustomToast.INSTANCE.showToast(BluetoothPairingAct.this, "还未选择打印设备");
                } else {
                    DialogUtils.getInstance().showToastDialog(BluetoothPairingAct.this, "确定测试打印吗?", new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> dataList) {
                            // Task type 2 is the value matched by the case in onConnected.
                            connectDevice(2);
                            getBuryingPoint("设置-蓝牙配对-测试打印");
                        }

                        @Override
                        public void OnRightBtnClick(List<String> dataList) {

                        }
                    });
                }
                break;
        }
    }

    /**
     * Adapter whose rows show a device name and a label marking the stored position.
     */
    public class DeviceListAdapter extends ArrayAdapter<BluetoothDevice> {

        public DeviceListAdapter(Context context) {
            // Layout resource 0 is passed because getView inflates item_bluetooth_device itself.
            super(context, 0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BluetoothDevice device = getItem(position);
            // Recycled rows are reused; both text fields are rewritten on every call, so no stale
            // label carries over.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.item_bluetooth_device,
                        parent, false);
            }

            TextView tvDeviceName = (TextView) convertView
                    .findViewById(R.id.tv_device_name);
            TextView tvDeviceType = (TextView) convertView
                    .findViewById(R.id.tv_device_type);

            tvDeviceName.setText(device.getName());

            // Compared by position: with a stored value of 1, only the second row shows the
            // connected label. The event is recorded each time that row is drawn, including on
            // redraws.
            if (position == PreferencesUtils.getU_PRNTER_ID()) {
                tvDeviceType.setText("已连接");
                getBuryingPoint("设置-蓝牙配对-链接打印机");
            } else {
                tvDeviceType.setText("");
            }

            return convertView;
        }
    }

    @Override
    public void onConnected(BluetoothSocket socket, int taskType) {
        // Only task type 2 is handled; other types are ignored.
        switch (taskType) {
            case 2:
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qr_code_img);
                PrintUtil.printTest(this, socket, bitmap);
                break;
        }
    }
}
