/*
 * Lets the user choose between Bluetooth and cloud printing and pick a Bluetooth printer. onCreate
 * binds the views. initData then restores the two toggles from the Hawk keys "blu" and "cloud" and
 * wires them so that checking one unchecks the other. initBluetooth registers the discovery
 * broadcasts and sets up the device list, and processLogic checks the adapter, asks for Bluetooth
 * to be enabled and seeds the list with paired devices. Clicking a device connects through the
 * BluetoothService taken from MainActivity, and a later RefreshEvent decides whether the clicked
 * address is saved under "connect".
 */
package com.dorronor.shbbiz.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.adapter.BtdeviceAdapter;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrintSetActivity extends BaseActivity {

    TextView titleName;
    ToggleButton tbBluetoothPrint;
    ToggleButton tbCloudPrint;
    ListView deviceLv;
    ListView lvCloud;
    LinearLayout llNoData;
    Button btSearch;
    RelativeLayout rlDevice;
    TextView rightTv;

    private boolean bluSelected = false;
    private boolean cloudSelected = false;
    /**
     * Address of the most recently clicked device. "no" matches the default used for the "connect"
     * key, meaning no saved device.
     */
    private String addr = "no";
    /**
     * The same list object is passed to the adapter, so additions from the receiver and from
     * processLogic appear after notifyDataSetChanged.
     */
    private List<BluetoothDevice> bluetoothDevices;
    private BluetoothService btService;
    private BtdeviceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_set);
        ButterKnife.bind(this);
        // Order matters: initData assigns btService, which initBluetooth's click handler and
        // processLogic both call.
        initData();
        initBluetooth();
        processLogic();
    }

    private void initBluetooth() {

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(discoverReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(discoverReceiver, filter);

        deviceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // addr is set before connecting so that onEventMainThread can store this address
                // once the connect event arrives.
                addr = bluetoothDevices.get(position).getAddress();

                // Clicking a device connects to it directly, dropping any existing connection first
                if ("no".equals(Hawk.get("connect", "no"))) {

                    btService.connect(bluetoothDevices.get(position));
                } else {
                    // Read before stop() so it reflects the connection state from before the
                    // restart.
                    boolean connected = btService.getState() == BluetoothService.STATE_CONNECTED;
                    btService.stop();

                    btService.start();

                    // After restarting the service, a reconnect happens when the clicked device
                    // differs from the saved one or the service is no longer connected. Clicking
                    // the saved device while it is still connected just drops the connection.
                    if (!addr.equals(Hawk.get("connect", "no")) || !connected) {
                        btService.connect(bluetoothDevices.get(position));
                    }
                }
            }
        });
        addr = Hawk.get("connect");
        bluetoothDevices = new ArrayList<>();
        // The adapter gets the saved address to mark the connected device. onEventMainThread
        // updates it later.
        adapter = new BtdeviceAdapter(this, bluetoothDevices, addr);

        deviceLv.setAdapter(adapter);
        // llNoData is shown while the device list is empty.
        deviceLv.setEmptyView(llNoData);

    }

    private void initData() {
        EventBus.getDefault().register(this);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.打印设置);
        // MainActivity.instance must already be set when this screen opens, since every Bluetooth
        // call here goes through this service.
        btService = MainActivity.instance.getService();
        titleName.setText(R.string.选择打印机);
        bluSelected = Hawk.get("blu", false);
        cloudSelected = Hawk.get("cloud", false);
        // The saved states are applied before any listener is attached, so restoring them does not
        // write back to Hawk, start discovery or uncheck the other toggle.
        tbBluetoothPrint.setChecked(bluSelected);
        tbCloudPrint.setChecked(cloudSelected);
        tbBluetoothPrint
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The flag is stored before branching. If the user then refuses to enable
                        // Bluetooth, onActivityResult overwrites it with false.
                        Hawk.put("blu", isChecked);
                        if (isChecked) {
                            if (!btService.isBTopen()) {
                                Intent enableIntent = new Intent(
                                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // Request code 101 is shared with processLogic. onActivityResult
                                // handles both requests in one case.
                                startActivityForResult(enableIntent, 101);

                            }
                            rlDevice.setVisibility(View.VISIBLE);
                            lvCloud.setVisibility(View.GONE);
                            // Any running scan is cancelled first so that startDiscovery begins a
                            // new one.
                            if (btService.isDiscovering()) {
                                btService.cancelDiscovery();
                            }
                            btService.startDiscovery();
                            btSearch.setSelected(true);
                            btSearch.setText("正在搜索...");
                            // Unchecking fires the cloud listener with false, which stores "cloud"
                            // as false and hides lvCloud. This keeps at most one mode on.
                            if (tbCloudPrint.isChecked()) {
                                tbCloudPrint.setChecked(false);
                            }
                        } else {
                            rlDevice.setVisibility(View.GONE);
                        }
                    }
                });
        tbCloudPrint
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        Hawk.put("cloud", isChecked);
                        if (isChecked) {
                            lvCloud.setVisibility(View.VISIBLE);
                            rlDevice.setVisibility(View.GONE);
                            // This mirrors the Bluetooth handler: unchecking fires that listener,
                            // which stores "blu" as false and hides rlDevice.
                            if (tbBluetoothPrint.isChecked()) {
                                tbBluetoothPrint.setChecked(false);
                            }
                        } else {
                            lvCloud.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Called by the view binder for right_tv and title_back. Any other id falls through to the
     * default case and does nothing.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.kuaidian.waimaibiz.R.id.title_back:
                finish();
                break;
            case com.kuaidian.waimaibiz.R.id.right_tv:
                intent.setClass(this, BluPrintSetActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // For example, if the user clicks the device at position 2, addr holds its address. A
        // "connect" message then saves that address and highlights it. Any other message clears
        // the highlight but leaves the stored key unchanged.
        if ("connect".equals(event.getmMsg())) {
            Hawk.put("connect", addr);
            adapter.setConnectedAddress(addr);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setConnectedAddress("no");
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Registered twice in initBluetooth, once for each action, and unregistered once in onDestroy.
     */
    private final BroadcastReceiver discoverReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // BluetoothDevice equality compares addresses, so a device reported several times,
                // or one already added as paired, appears only once.
                if (!bluetoothDevices.contains(device)) {
                    bluetoothDevices.add(device);
                }

                adapter.notifyDataSetChanged();
                // Visibility follows the stored "blu" flag rather than reading the toggle.
                if (Hawk.get("blu", false)) {
                    rlDevice.setVisibility(View.VISIBLE);
                } else {
                    rlDevice.setVisibility(View.GONE);
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                // Clearing the selected state pairs with the setSelected(true) that is set
                // whenever a scan starts.
                btSearch.setSelected(false);
                btSearch.setText("搜索完毕");
            }
        }

    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user declined to enable Bluetooth
        switch (requestCode) {
            case 101:
                // setChecked(false) also fires the toggle listener, which stores false and hides
                // rlDevice. The put here writes the same value.
                if (resultCode == RESULT_CANCELED) {
                    tbBluetoothPrint.setChecked(false);
                    Hawk.put("blu", false);
                } else if (resultCode == RESULT_OK && tbBluetoothPrint.isChecked()) {
                    btService.startDiscovery();
                    btSearch.setSelected(true);
                    btSearch.setText("正在搜索...");
                }
                break;
        }
    }

    protected void processLogic() {

        // Check the blueTooth is available
        if (!btService.isAvailable()) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();

            // finish() does not return from this method, so return explicitly to skip the
            // remaining checks on a device without Bluetooth.
            finish();
            return;
        }


        // Check if BT is enabled
        if (!btService.isBTopen()) {

            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 101);
        }
        // Put already paired devices into the list
        Set<BluetoothDevice> pairedDevices = btService.getPairedDev();

        // Paired devices are added without a duplicate check. Discovery results check contains, so
        // a paired device found again is not listed twice.
        for (BluetoothDevice pairedDevice : pairedDevices) {

            this.bluetoothDevices.add(pairedDevice);
        }

        adapter.notifyDataSetChanged();
        // This uses the same visibility rule as the discovery receiver.
        if (Hawk.get("blu", false)) {
            rlDevice.setVisibility(View.VISIBLE);
        } else {
            rlDevice.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initBluetooth registers the receiver before processLogic can finish early, so this
        // unregister always has a matching registration.
        unregisterReceiver(discoverReceiver);
        EventBus.getDefault().unregister(this);
    }
}
