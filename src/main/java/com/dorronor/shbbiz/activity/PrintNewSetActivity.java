/*
 * Printer-selection screen with a Bluetooth printer list and a cloud printer list. Bluetooth rows
 * come from paired devices and from devices found by discovery through discoverReceiver, and all
 * of them share bluetoothDevices with adapter. Tapping a row connects or stops btService, which is
 * taken from MainActivity. The result arrives later as a RefreshEvent over EventBus, and the
 * connected address is then saved under Hawk key "connect". Cloud rows are loaded from
 * "biz/printer/items", and toggling a row posts "biz/printer/setstatus". Hawk key "blu" remembers
 * whether the user agreed to enable Bluetooth, and request code 101 carries that answer.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.BtdeviceNewAdapter;
import com.dorronor.shbbiz.adapter.CloudAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintNewSetActivity extends BaseActivity{

    ImageView titleBack;
    TextView titleName;
    RecyclerView lvBlu;
    RecyclerView lvCloud;

    private BluetoothService btService;
    private List<BluetoothDevice> bluetoothDevices;
    private BtdeviceNewAdapter adapter;
    /**
     * This is loaded from Hawk "blu" and only decides how initBluStatus starts.
     */
    private boolean bluSelected = false;
    /**
     * Sentinel "no" means no printer address is connected; it is replaced from Hawk key "connect"
     * in initBluetooth, which may yield null if that key was never stored.
     */
    private String addr = "no";

    private CloudAdapter clodAdapter;
    /**
     * The list is replaced by each successful getInfo response, and positions from the cloud
     * listener index into it.
     */
    private List<Item> items;
    /**
     * One receiver handles both actions. ACTION_FOUND appends devices that have a name and are not
     * already listed, and discovery finishing closes the progress dialog opened by initBluStatus.
     */
    private final BroadcastReceiver discoverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // contains uses BluetoothDevice.equals, which compares hardware addresses, so a
                // device reported twice during one scan is listed once.
                if (!bluetoothDevices.contains(device) && !TextUtils.isEmpty(device.getName())) {
                    bluetoothDevices.add(device);
                }
                adapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                ProgressDialogUtil.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_new_set);
        ButterKnife.bind(this);
        // Order matters: initData sets btService, which initBluetooth's listener and processLogic use,
        // and initBluetooth creates bluetoothDevices and adapter before processLogic fills them.
        initData();
        initBluetooth();
        processLogic();

    }

    private void initBluetooth() {
        //注册发现设备的广播
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(discoverReceiver, filter);
        //注册扫描结束的广播
        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(discoverReceiver, filter1);
        // The stored address is passed to the adapter so it can mark the matching row as connected
        // when the list first draws.
        addr = Hawk.get("connect");
        bluetoothDevices = new ArrayList<>();
        adapter = new BtdeviceNewAdapter(PrintNewSetActivity.this, bluetoothDevices,addr);
        lvBlu.setAdapter(adapter);
        lvBlu.setLayoutManager(new LinearLayoutManager(PrintNewSetActivity.this));
        adapter.setOnBlueCheckedChangeListener(new BtdeviceNewAdapter.OnBlueCheckedChangeListener() {
            @Override
            public void OnBlueChecked(View v, int position) {
                // If the adapter reports the row as not open, the tap connects to it. If the row
                // is already open, the tap stops the service.
                if (!adapter.getIsOpen(position)) {
                    // The dialog is closed by onEventMainThread when the connection result
                    // arrives, or by onActivityResult if Bluetooth had to be enabled first.
                    ProgressDialogUtil.showProgressDialog(PrintNewSetActivity.this);
                    if (!btService.isBTopen()) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        // In this branch no connection is attempted. After the user answers,
                        // onActivityResult with code 101 starts discovery, and the row must be
                        // tapped again.
                        startActivityForResult(intent, 101);
                    } else {
                        //首先取消当前的蓝牙扫描
                        if (btService.isDiscovering()) {
                            btService.cancelDiscovery();
                        }
                        // addr is set before connecting so that onEventMainThread saves this
                        // device's address when the "connect" event arrives.
                        addr = bluetoothDevices.get(position).getAddress();
                        // With nothing stored, connect directly; otherwise restart the service to
                        // drop the old link, then connect to the tapped device.
                        if ("no".equals(Hawk.get("connect","no"))) {
                            btService.connect(bluetoothDevices.get(position));
                        } else {
                            btService.stop();
                            btService.start();
                            btService.connect(bluetoothDevices.get(position));
                        }
                        // This class writes key "bluetoothDevice" but never reads it back.
                        Hawk.put("bluetoothDevice",bluetoothDevices.get(position));
                    }
                } else {
                    btService.stop();
                }
            }
        });
    }

    private void initData() {
        EventBus.getDefault().register(this);
        // MainActivity.instance must already exist, because initBluStatus below and every later
        // Bluetooth call use btService.
        btService = MainActivity.instance.getService();
        titleName.setText(R.string.选择打印机);
        // A stored true starts discovery at once. False, including the default when nothing is
        // stored, asks the user to enable Bluetooth.
        bluSelected = Hawk.get("blu",false);
        initBluStatus(bluSelected);
        initCloudStatus();
    }

    /**
     * Posts an empty JSON object to the path m. A response whose error is "0" replaces items and
     * hands the list to the cloud adapter. Any other error shows the server message as a toast.
     */
    public void getInfo(String m) {
        JSONObject jsonObject = new JSONObject();
        HttpRequestUtil.httpRequest(m, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    items = data.items;
                    clodAdapter.setData(items);
                } else {
                    ToastUtil.show(PrintNewSetActivity.this, bizResponse.message);
                    return;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {

            }
        });
    }

    private void initCloudStatus() {
        clodAdapter = new CloudAdapter(PrintNewSetActivity.this);
        lvCloud.setLayoutManager(new LinearLayoutManager(PrintNewSetActivity.this));
        // The layout manager and adapter are attached before the request so that a response can be
        // displayed as soon as it arrives.
        lvCloud.setAdapter(clodAdapter);
        getInfo("biz/printer/items");
        clodAdapter.setOnBlueCheckedChangeListener(new CloudAdapter.OnCloudCheckedChangeListener() {
            @Override
            public void OnCloudChecked(View v, int position, String status) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The requested status is the opposite of the row's current one. For example,
                    // "1" sends "0", and any other value, such as "0", sends "1".
                    jsonObject.put("status", status.equals("1") ? "0" : "1");
                    jsonObject.put("plat_id", items.get(position).plat_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpRequestUtil.httpRequest("biz/printer/setstatus", jsonObject.toString(), new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse bizResponse) {
                        // When the server accepts, the item takes the flipped value. When it
                        // refuses, the item keeps the status it had. Either way the whole list is
                        // pushed back to the adapter.
                        if (bizResponse.error.equals("0")) {
                            Item item = items.get(position);
                            item.status = status.equals("1") ? "0" : "1";
                            items.set(position, item);
                        } else {
                            Item item = items.get(position);
                            item.status = status;
                            items.set(position, item);
                        }
                        clodAdapter.setData(items);
                        clodAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                            // A failed request restores the status the row had before the tap, so
                            // the toggle goes back to its old position.
                            Item item = items.get(position);
                            item.status = status;
                            items.set(position, item);
                            clodAdapter.setData(items);
                            clodAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * If checked, any running scan is cancelled and a new one starts, and
     * ACTION_DISCOVERY_FINISHED later closes the dialog. Otherwise the user is asked to enable
     * Bluetooth, and the answer comes back to onActivityResult.
     */
    private void initBluStatus(boolean checked) {
        if (checked) {
            //首先取消当前的蓝牙扫描
            if (btService.isDiscovering()) {
                btService.cancelDiscovery();
            }
            //然后开始蓝牙扫描
            btService.startDiscovery();
            ProgressDialogUtil.showProgressDialog(PrintNewSetActivity.this);
        } else {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 101);
        }
    }

    /**
     * Only the back button is bound to this method, and it closes the screen.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Because no threadMode is given, EventBus calls this on the thread that posted the event. Any
     * message other than "connect" clears the connected mark with the "no" sentinel but leaves
     * Hawk "connect" as it was.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        String msg = event.getmMsg();
        ProgressDialogUtil.dismiss();
        if ("connect".equals(msg)) {
            Hawk.put("connect",addr);
            adapter.setConnectedAddress(addr);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setConnectedAddress("no");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Cancelling records Bluetooth as off. RESULT_OK starts discovery and records it as
            // on. Other result codes only close the dialog.
            case 101:
                ProgressDialogUtil.dismiss();
                if (resultCode == Activity.RESULT_CANCELED) {
                    Hawk.put("blu",false);
                } else if (resultCode == Activity.RESULT_OK) {
                    initBluStatus(true);
                    Hawk.put("blu",true);
                }
                break;
        }

    }

    protected void processLogic() {
        // 判断设备是否支持蓝牙功能
        if (!btService.isAvailable()) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
            Hawk.put("blu",false);
            // finish() does not return on its own, so return here to skip the checks below on a
            // device without Bluetooth.
            finish();
            return;
        }
        // 判断蓝牙是否开启
        if (!btService.isBTopen()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 101);
            Hawk.put("blu",false);
        }
        // Paired devices without a name are skipped, just as in discoverReceiver. This runs after
        // initBluetooth has created bluetoothDevices and adapter.
        Set<BluetoothDevice> pairedDevices = btService.getPairedDev();
        for (BluetoothDevice device : pairedDevices) {
            if (!TextUtils.isEmpty(device.getName())) {
                bluetoothDevices.add(device);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls undo the receiver registration in initBluetooth and the EventBus
        // registration in initData.
        unregisterReceiver(discoverReceiver);
        EventBus.getDefault().unregister(this);
    }

}
