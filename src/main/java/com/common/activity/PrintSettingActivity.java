/*
 * Lets the user pick a Bluetooth printer and manage the server's cloud printers on one screen.
 * onCreate binds views, and initView asks for location permission before scanning, sets up one
 * list for Bluetooth devices and one for cloud printers, loads the cloud list and registers for
 * Bluetooth state changes and BLE connection callbacks. Tapping a Bluetooth row goes to
 * connectBleDevice, which drops every connection and then connects the chosen device. The
 * JHBleManager callbacks then update the connected address shared through BluetoothBean and the
 * address saved under "connectedBluetooth", and report the outcome to the server. Changing a cloud
 * row posts its status and count, then reloads the list from the server.
 */
package com.common.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.common.adapter.PrintAdapter;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.JHBleManager;
import com.common.bleutils.JHBluetoothConnectCallback;
import com.common.bleutils.JHBlutoothScanCallback;
import com.common.bleutils.ValueStoreUtil;
import com.common.pojo.BluetoothBean;
import com.common.pojo.CloudPrintBean;
import com.common.pojo.CloudPrintItems;
import com.common.utils.DialogUtil;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintSettingActivity extends AppCompatActivity implements BluetoothStateReceiver.BluetoothStateChangeListener, JHBluetoothConnectCallback {

    public static final String TAG = "lanyaya";
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_ble)
    RecyclerView rvBle;
    @BindView(R.id.rv_cloud)
    RecyclerView rvCloud;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Lists scanned Bluetooth devices; it is cleared whenever Bluetooth turns off or back on, and
     * filled by scanBle's callbacks.
     */
    private PrintAdapter bleAdapter;
    /**
     * Lists cloud printers; each load of biz/printer/items replaces its whole contents.
     */
    private PrintAdapter cloudAdapter;
    /**
     * Created in onStartConnect; closed on success, on failure and in onDestroy.
     */
    private Dialog loadingDialog;
    /**
     * Holds every permission subscription, so onDestroy can cancel those still pending before they
     * start a scan.
     */
    private CompositeDisposable compositeDisposable;


    /**
     * Listens for system Bluetooth on/off broadcasts. STATE_ON clears the list and rescans once
     * location permission is granted; STATE_OFF only clears it. The turning-on and turning-off
     * states, and the ERROR default used when the extra is missing, match no case and are ignored.
     */
    private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);


            switch (blueState) {
                case BluetoothAdapter.STATE_ON:
                    Log.v("tag1", "STATE_ON 手机蓝牙开启");

                    //同意定位权限
                    bleAdapter.clearData();
                    Disposable subscribe = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(granted -> {
                                if (granted) //同意
                                {
                                    scanBle();
                                } else {
                                    Log.v("tag1", "缺少权限");
                                }
                            }, Throwable::printStackTrace);
                    compositeDisposable.add(subscribe);
                    bleAdapter.notifyDataSetChanged();

                    break;
                case BluetoothAdapter.STATE_OFF:
                    Log.v("tag1", "STATE_OFF 手机蓝牙关闭");
                    bleAdapter.clearData();
                    bleAdapter.notifyDataSetChanged();
                    break;
            }

        }
    };
    /**
     * Created in initView before regiestBroast and registStateListener, because both the broadcast
     * receiver and onBluetoothStateChange use it.
     */
    private RxPermissions rxPermissions;
    private BluetoothStateReceiver mReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Binding must come before initView, which reads tvTitle, rvBle and rvCloud; any of them
        // would be null otherwise.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * A subclass may return another layout, but it must still hold every id that the ViewBinder
     * requires.
     */
    protected int layoutRes() {
        return R.layout.activity_print_setting;
    }

    protected void initView() {
        tvTitle.setText(R.string.打印机设置);
        compositeDisposable = new CompositeDisposable();
        rxPermissions = new RxPermissions(this);
        // BLE scanning needs location permission on Android 6.0 and later, so the first scan
        // starts only once it is granted; a refusal is only logged.
        Disposable subscribe = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) //同意
                    {
                        scanBle();
                    } else {
                        Log.v("tag1", "缺少权限");
                    }
                }, Throwable::printStackTrace);
        compositeDisposable.add(subscribe);

        rvBle.setLayoutManager(new LinearLayoutManager(this));
        bleAdapter = new PrintAdapter(this);
        // Only the Bluetooth adapter gets setDeviceType(true); the cloud adapter keeps its
        // default.
        bleAdapter.setDeviceType(true);
        rvBle.setAdapter(bleAdapter);
        bleAdapter.setOnClickConnectListener(this::connectBleDevice);
        // Bluetooth count changes are only saved on the device, as a string under "printCount" (a
        // count of 2 is stored as "2"); nothing goes to the server.
        bleAdapter.setOnCountChangeListener((iCanPrintBean, i) -> ValueStoreUtil.getInstance().putValue("printCount", String.valueOf(i)));


        rvCloud.setLayoutManager(new LinearLayoutManager(this));
        cloudAdapter = new PrintAdapter(this);
        rvCloud.setAdapter(cloudAdapter);
        // A change to a cloud row's count sends that row's plat_id, status and num to the server;
        // items that are not CloudPrintBean are ignored.
        cloudAdapter.setOnCountChangeListener((iCanPrintBean, i) -> {
            if (iCanPrintBean instanceof CloudPrintBean) {
                CloudPrintBean cloudPrintBean = (CloudPrintBean) iCanPrintBean;
                String plat_id = String.valueOf(cloudPrintBean.getPlat_id());
                int status = cloudPrintBean.getStatus();
                int num = cloudPrintBean.getNum();
                changeCloudPrint(plat_id, status, num);
            }
        });

        // A connect tap on a cloud row sends the same three fields as a count change, using the
        // second argument, which is the tapped item.
        cloudAdapter.setOnClickConnectListener((iCanPrintBean, iCanPrintBean1) -> {
            if (iCanPrintBean1 instanceof CloudPrintBean) {
                CloudPrintBean cloudPrintBean = (CloudPrintBean) iCanPrintBean1;
                String plat_id = String.valueOf(cloudPrintBean.getPlat_id());
                int status = cloudPrintBean.getStatus();
                int num = cloudPrintBean.getNum();
                changeCloudPrint(plat_id, status, num);
            }

        });


        // The cloud list loads in the background while Bluetooth setup continues; setCloudData
        // fills the list when the reply arrives.
        requestCloudPrint();

        regiestBroast();
        BluetoothStateReceiver.registStateListener(this);
        JHBleManager.getInstance().registerConnectCallBack(this);
        // If the adapter is off, the dialog only informs the user; a scan starts later, once the
        // state-change paths see Bluetooth turn on.
        if (!JHBleManager.getInstance().isEnable()) {
            showTipDialog();
        }
        //添加缓存的蓝牙设备地址

        String value = ValueStoreUtil.getInstance().getValue("connectedBluetooth");
        Log.v(TAG, value + "asd");
        // Restores the address saved by onConnectSuccess into BluetoothBean's shared value. When
        // nothing was saved, the value is null and the shared address is left as it is.
        if (value != null) {
            BluetoothBean.setConnectBlutoothMac(value);
        }

        if (bleAdapter.equals("")) {
            //没有连接成功的蓝牙
            Log.v(TAG, value + "空");
        } else {
            //连接成功的蓝牙
            Log.v(TAG, value + "不空");
        }

        bleAdapter.notifyDataSetChanged();
    }


    /**
     * 注册蓝牙开关广播
     */
    private void regiestBroast() {
        // ACTION_STATE_CHANGED broadcasts carry EXTRA_STATE, which stateChangeReceiver reads.
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(stateChangeReceiver, intentFilter);
    }

    private void showTipDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.温馨提示)
                .setMessage(R.string.蓝牙未打开请先打开蓝牙)
                .setPositiveButton(R.string.知道了, (dialog, which) -> {
                    dialog.dismiss();
                }).create();
        // Button colors are set in OnShowListener because the dialog's buttons exist only once it
        // is shown.
        alertDialog.setOnShowListener(dialogInterface -> {
            AlertDialog dialog = (AlertDialog) dialogInterface;
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
        });
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops pending permission results from calling scanBle on a destroyed
        // activity.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        // An exception in any step below is printed and skips the steps after it, rather than
        // crashing onDestroy.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            BluetoothStateReceiver.unRegistStateListener(this);
            JHBleManager.getInstance().unRegisterConnectCallBack(this);
            // Stopping the scan keeps its callbacks from adding rows to bleAdapter after the
            // screen is gone.
            JHBleManager.getInstance().cancleScan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接或重新连接设备（断开-连接  连接-断开）
     */
    private void connectBleDevice(PrintAdapter.PrintInfo preDevice, PrintAdapter.PrintInfo currentDevice) {
        // Only Bluetooth rows are handled here; cloud rows use their own listeners.
        if (!(currentDevice instanceof BluetoothBean)) {
            return;

        }
        Log.e(TAG, "connectBleDevice: ");
        //断开之前所有的链接
        JHBleManager.getInstance().disConnectAll();
        //清空已链接
        ValueStoreUtil.getInstance().deleteValue("connectedBluetooth");
        ValueStoreUtil.getInstance().deleteValue("printCount");
        // Tapping a row that is already connected just disconnects it: the shared address is
        // cleared and no new connection starts.
        if (currentDevice.isConnect()) {
            //断开当前设备
            BluetoothBean.setConnectBlutoothMac(null);
            return;

        }

        //链接新设备
        BluetoothBean.setConnectBlutoothMac(null);
        // Saves the tapped device's count under the same "printCount" key that the Bluetooth count
        // listener writes.
        ValueStoreUtil.getInstance().putValue("printCount", currentDevice.getCount());
        // The connect runs 500 ms later on a Handler tied to the calling thread's Looper, after
        // disconnectAll and the cleared values above.
        new Handler().postDelayed(() -> {
            BluetoothBean bluetoothBean = (BluetoothBean) currentDevice;
            JHBleManager.getInstance().connectBlutooth(bluetoothBean.getBluetoothDevice());
        }, 500);

    }


    /**
     * 获取云打印机列表
     */
    private void requestCloudPrint() {
        // The request sends an empty JSON object, "{}", as its parameters.
        String param = new JSONObject().toString();
        HttpRequestUtil.httpRequestWithGenericity("biz/printer/items", param, new HttpRequestCallbackWithGenericity<BaseResponse<CloudPrintItems>>() {
            @Override
            public void onSuccess(BaseResponse<CloudPrintItems> response) {
                super.onSuccess(response);
                // On error "0" with a null or empty item list, the method returns early: the old
                // rows stay and "cloud" in Hawk is left unchanged. Any other code shows the
                // message and stores "cloud" as false.
                if ("0".equals(response.getError())) {
                    if (response.getData().getItems() == null || response.getData().getItems().size() == 0) {
                        return;
                    }
                    Hawk.put("cloud",true);
                    setCloudData(response.getData().getItems());

                } else {
                    ToastUtil.show(PrintSettingActivity.this, response.getMessage());
                    Hawk.put("cloud",false);
                }
            }

            // A network failure is ignored, so the list keeps whatever it showed before.
            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Replaces the list instead of appending, so reloading after each status change does not
     * create duplicate rows.
     */
    private void setCloudData(ArrayList<CloudPrintBean> items) {
        cloudAdapter.clearData();
        cloudAdapter.addData(items);
        cloudAdapter.notifyDataSetChanged();
    }

    /**
     * 修改云打印机状态(启用或者关闭)
     */
    private void changeCloudPrint(String plat_id, int status, int num) {
        JSONObject object = new JSONObject();
        try {
            object.put("status", status);
            object.put("plat_id", plat_id);
            object.put("num", num);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success and failure both reload the list, so the rows always end up showing what the
        // server holds, including after a refused change.
        HttpRequestUtil.httpRequest("biz/printer/setstatus", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                requestCloudPrint();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // -220 is a server refusal, which httpRequest has already shown as a toast.
                if (errorCode != -220) {
                    ToastUtil.show(PrintSettingActivity.this, msg);
                }
                requestCloudPrint();
            }
        });
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
        unregisterReceiver(stateChangeReceiver);
    }

    @Override
    public void onBluetoothStateChange(int state) {
        // A state of 18 requests permission and scans; any other value clears the Bluetooth list.
        if (state == 18) {
            /**
             * code 6.0以上动态申请权限
             */
            Disposable subscribe = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) //同意
                        {
                            scanBle();
                        } else {
                            Toast.makeText(PrintSettingActivity.this, R.string.缺少权限, Toast.LENGTH_SHORT).show();
                        }
                    }, Throwable::printStackTrace);
            compositeDisposable.add(subscribe);
            Log.v("lanya1", "开了");
        } else {
            bleAdapter.clearData();
            bleAdapter.notifyDataSetChanged();
            Log.v("lanya1", "关了");

        }
    }


    /**
     * 扫描蓝牙
     */
    private void scanBle() {
        // onScaning adds devices one by one as they are found. onFinishedScan adds the last saved
        // device only when the scan did not find it.
        JHBleManager.getInstance().scanBluetooth(new JHBlutoothScanCallback() {
            @Override
            public void onStartScan() {

            }


            @Override
            public void onFinishedScan(List<BluetoothDevice> devies) {
                //扫描结果中没有上次连接的设备时，将其加入列表
                String str = ValueStoreUtil.getInstance().getValue("connectedBluetooth");
                // The "connectedBluetooth" value is null when nothing was saved, and when no
                // device comes back from it the method returns without adding anything.
                BluetoothDevice lastDevice = Utils.buildInstance(str);

                if (lastDevice == null) {
                    return;
                }

                // Devices are matched by address; the first match returns, so the saved device is
                // never listed twice.
                for (BluetoothDevice device : devies) {
                    if ((device.getAddress()).equals(lastDevice.getAddress())) {
                        return;
                    }
                }
                bleAdapter.addItem(new BluetoothBean(lastDevice));
                bleAdapter.notifyDataSetChanged();


            }

            @Override
            public void onScaning(BluetoothDevice device) {
                // Devices without a name are left out, but the list is still refreshed on every
                // callback.
                if (device.getName() != null) {

                    bleAdapter.addItem(new BluetoothBean(device));
                }

                Log.v("print2", device.getName() + "");
                bleAdapter.notifyDataSetChanged();


            }
        });

    }

    @Override
    public void onStartConnect() {
        // The loading dialog is created only when this runs on the main thread; a call from
        // another thread shows no dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            loadingDialog = DialogUtil.getLoadingDialog(PrintSettingActivity.this);
            loadingDialog.show();
        }
    }

    @Override
    public void onConnectSuccess(BluetoothDevice bluetoothDevice) {

        //设备连接成功，手机本地缓存连接设备地址

        ValueStoreUtil.getInstance().putValue("connectedBluetooth", bluetoothDevice.getAddress());


        BluetoothBean.setConnectBlutoothMac(bluetoothDevice.getAddress());
        bleAdapter.notifyDataSetChanged();

        if (loadingDialog != null)
            loadingDialog.dismiss();
        Log.e(TAG, "onConnectSuccess: " + bluetoothDevice.getName() + "->" + bluetoothDevice.getAddress());
        List<BluetoothDevice> bluetoothDeviceList = JHBleManager.getInstance().getConnectedBluetooths();
        // If the manager reports no connected devices, the method returns here, so neither the
        // toast nor the server report below happens.
        if (bluetoothDeviceList.isEmpty()) {
            return;
        }
        for (BluetoothDevice device : bluetoothDeviceList) {
            Log.e(TAG, "onConnectSuccess: " + device.getName() + "->" + device.getAddress());
        }
        Toast.makeText(PrintSettingActivity.this, "设备连接成功", Toast.LENGTH_SHORT).show();

        Hawk.put("device_lanya_lzd", bluetoothDevice.getName());
        /**连接成功：1、将连接成功的设备信息保存至本地
         2、将连接成功的设备信息传回服务器
         传回服务器的参数：
         shop_id  = 该店铺的mobile
         device=该店铺的mac
         createtime= 当前时间
         print_connect_status="0"
         print_name= 连接的设备名称
         **/

        String shop_id = Hawk.get("mobile");
        String device = Hawk.get("mac_lzd");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp always uses GMT+08 and 24-hour fields, whatever the device's own time
        // zone.
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String createtime = df.format(new Date());
        String print_name = bluetoothDevice.getName();
        // A status of "0" reports a successful connection; onConnectFailed sends "1" and no
        // print_name.
        String print_connect_status = "0";

        JSONObject object = new JSONObject();

        try {
            object.put("shop_id", shop_id);
            object.put("device", device);
            object.put("createtime", createtime);
            object.put("print_name", print_name);
            object.put("print_connect_status", print_connect_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server's reply is only logged; neither success nor failure changes the screen.
        HttpRequestUtil.httpRequest_update("biz/printinfo/info", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                Log.v("dingdan", "onSuccess: " + response.error + ";" + response.message);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.v("dingdan", "onFailure: " + errorCode + ";" + msg);
            }
        });


    }

    @Override
    public void onConnectFailed(Exception e) {
        e.printStackTrace();
        Toast.makeText(PrintSettingActivity.this, R.string.连接失败, Toast.LENGTH_SHORT).show();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Refreshing lets the row drop any connecting state that the adapter shows.
        bleAdapter.notifyDataSetChanged();
        /**连接失败：将连接失败的当前时间提交后台
         shop_id  = 该店铺的mobile
         device=该店铺的mac
         createtime= 当前时间
         print_connect_status="1"
         **/

        String shop_id = Hawk.get("mobile");
        // The failure report uses the same Hawk keys and GMT+08 time format as the success report.
        String device = Hawk.get("mac_lzd");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String createtime = df.format(new Date());
        String print_connect_status = "1";

        JSONObject object = new JSONObject();
        try {
            object.put("shop_id", shop_id);
            object.put("device", device);
            object.put("createtime", createtime);
            object.put("print_connect_status", print_connect_status);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        HttpRequestUtil.httpRequest_update("biz/printinfo/info", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                Log.v("dingdan", "onSuccess: " + response.error + ";" + response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.v("dingdan", "onFailure: " + errorCode + ";" + msg);
            }
        });

    }

    @Override
    public void onDisconnected(BluetoothDevice bluetoothDevice) {

        // The shared address is cleared only when the device that dropped is the one recorded as
        // connected. The saved "connectedBluetooth" address is kept, so the next scan still
        // re-adds that device.
        if (bluetoothDevice.getAddress().equals(BluetoothBean.getConnectBlutoothMac())) {
            BluetoothBean.setConnectBlutoothMac(null);
        }

        bleAdapter.notifyDataSetChanged();
        Toast.makeText(this, R.string.连接断开, Toast.LENGTH_SHORT).show();
        Log.e(TAG, "onDisconnected: " + bluetoothDevice.getName() + "->" + bluetoothDevice.getAddress());

        // Lists any devices still connected after this one dropped; the result is only logged.
        List<BluetoothDevice> bluetoothDeviceList = JHBleManager.getInstance().getConnectedBluetooths();
        if (bluetoothDeviceList.isEmpty()) {

            return;

        }
        for (BluetoothDevice device : bluetoothDeviceList) {
            Log.e(TAG, "onDisconnected: " + device.getName() + "->" + device.getAddress());
        }

    }

}
