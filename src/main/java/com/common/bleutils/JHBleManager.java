/*
 * Singleton wrapper over the fastble BleManager implementing JHBluetoothManager: it scans,
 * connects by device or by MAC, runs a scan-then-connect for one MAC, and writes bytes to a
 * connected device. init must run first, because it initializes BleManager with a limit of one
 * connection and a 5000 ms operation timeout, and it creates the main-looper handler. Connection
 * events from both inner callback classes are forwarded to every registered
 * JHBluetoothConnectCallback. Writes go one at a time through the isWriting flag: a write
 * attempted while another is in progress, or to a device that is not connected, is dropped with a
 * log line and the callback is never called.
 */
package com.common.bleutils;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JHBleManager implements JHBluetoothManager {

    public static final String TAG = "JHBleManager";
    /**
     * CopyOnWriteArrayList lets callbacks be added or removed while a gatt callback is iterating,
     * without a ConcurrentModificationException.
     */
    private List<JHBluetoothConnectCallback> callbacks = new CopyOnWriteArrayList<>();
    private List<BluetoothDevice> connectedDevice = new ArrayList<>();
    private Application application;
    private Handler mHandler;
    /**
     * Set from the start of a write until its last packet succeeds or any failure arrives.
     */
    private boolean isWriting = false;


    /**
     * Holder idiom: the instance is created when getInstance is first called, and class
     * initialization makes that creation thread-safe.
     */
    private static class JHBleManagerHolder {
        private static final JHBleManager instance = new JHBleManager();
    }

    private JHBleManager() {
    }

    public static JHBleManager getInstance() {
        return JHBleManagerHolder.instance;
    }

    public void init(Application application) {
        this.application = application;

        // The handler runs its messages on the main thread and holds the manager only weakly.
        mHandler = new ReScanAndConnecHandler(this, Looper.getMainLooper());

        BleManager.getInstance().init(application);
        // A limit of one connection means only one device is connected at a time.
        BleManager.getInstance()
                .enableLog(true)
                .setMaxConnectCount(1)
                .setOperateTimeout(5000);
    }

    @Override
    public void scanBluetooth(JHBlutoothScanCallback callback) {
        // A default rule replaces any MAC filter and auto-connect left by scanAndConnect, so this
        // scan reports every device found.
        BleScanRuleConfig config = new BleScanRuleConfig();
        BleManager.getInstance().initScanRule(config);
        //不设置扫描规则
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                callback.onStartScan();
            }

            @Override
            public void onScanning(BleDevice result) {
                callback.onScaning(result.getDevice());
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Unwraps each BleDevice to its BluetoothDevice, keeping the scan order.
                List<BluetoothDevice> devices = new ArrayList<>(scanResultList.size());
                for (int i = 0; i < scanResultList.size(); i++) {
                    BleDevice device = scanResultList.get(i);
                    devices.add(device.getDevice());
                }
                callback.onFinishedScan(devices);
            }
        });
    }

    @Override
    public void cancleScan() {
        BleManager.getInstance().cancelScan();
    }

    @Override
    public void connectBlutooth(BluetoothDevice device) {
        // Each connect gets a new ImpBleGattCallback, which forwards every disconnect, including
        // ones the app requested.
        BleManager.getInstance().connect(convertDevice(device), new ImpBleGattCallback());
    }

    @Override
    public void connectBlutooth(String mac) {
        BleManager.getInstance().connect(mac, new ImpBleGattCallback());
    }

    @Override
    public void registerConnectCallBack(JHBluetoothConnectCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void unRegisterConnectCallBack(JHBluetoothConnectCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void disConnectBlutooth(BluetoothDevice device) {
        BleManager.getInstance().disconnect(convertDevice(device));
    }

    private BleDevice convertDevice(BluetoothDevice device) {
        return BleManager.getInstance().convertBleDevice(device);
    }

    @Override
    public void disConnectAll() {
        BleManager.getInstance().disconnectAllDevice();
    }

    @Override
    public void write(BluetoothDevice device, byte[] data, final JHWriteDataCallback callback) {
        if (isWriting) {
            Log.w(TAG, "正在写入数据，请稍后！");
            return;
        }

        if (!isConnected(device)) {
            Log.w(TAG, "设备未连接!");
            return;
        }

        List<BluetoothGattCharacteristic> characteristics = getWriteChara(convertDevice(device));
        // Takes the last writable characteristic, in service order and then characteristic order,
        // from getWriteChara.
        BluetoothGattCharacteristic chara = characteristics.get(characteristics.size() - 1);

        // The flag is set only after both guards have passed, so a dropped write never leaves it
        // set.
        isWriting = true;

        BleManager.getInstance().write(convertDevice(device), chara.getService().getUuid().toString(),
                chara.getUuid().toString(), data, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        // Long data can be reported in several packets. The flag stays true until
                        // current equals total, e.g. with 3 packets it is still true after 1 and 2
                        // and clears at 3, which is also when the caller's onWriteSuccess fires.
                        isWriting = current != total;
                        if (current == total) {
                            callback.onWriteSuccess();
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        // A failure on any packet clears the flag, so the next write is accepted.
                        isWriting = false;
                        callback.onWriteFailure(new Exception(exception.toString()));
                    }
                });
    }

    /**
     * 获取用于写入的特征值
     *
     * @param device 设备
     * @return 特征值集合
     */
    private List<BluetoothGattCharacteristic> getWriteChara(BleDevice device) {
        List<BluetoothGattCharacteristic> characteristics = new ArrayList<>();
        BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(device);
        List<BluetoothGattService> service = gatt.getServices();

        Iterator<BluetoothGattService> iterator = service.iterator();
        while (iterator.hasNext()) {
            BluetoothGattService next = iterator.next();
            List<BluetoothGattCharacteristic> characteristic = next.getCharacteristics();
            Iterator<BluetoothGattCharacteristic> iterator2 = characteristic.iterator();
            while (iterator2.hasNext()) {
                BluetoothGattCharacteristic chara = iterator2.next();
                if (validateWriteChara(chara)) {
                    characteristics.add(chara);
                }
            }
        }

        return characteristics;
    }

    private boolean validateWriteChara(BluetoothGattCharacteristic chara) {
        int properties = chara.getProperties();
        // Both acknowledged writes and write-without-response qualify.
        return (properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0
                || (properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0;
    }

    @Override
    public void scanAndConnect(String mac) {
        // The scan is restricted to this MAC with auto-connect on. The rule stays in BleManager
        // until another initScanRule call, such as the one in scanBluetooth.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setDeviceMac(mac).setAutoConnect(true).build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        BleManager.getInstance().scanAndConnect(new ImpBleScanAndConnectCallback(mac));
    }

    @Override
    public List<BluetoothDevice> getConnectedBluetooths() {
        List<BluetoothDevice> devices = new ArrayList<>();
        // A null list gives an empty result, and entries whose BluetoothDevice is null are
        // skipped.
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        if (allConnectedDevice != null) {
            for (int i = 0; i < allConnectedDevice.size(); i++) {
                BleDevice bleDevice = allConnectedDevice.get(i);
                BluetoothDevice bluetoothDevice = bleDevice.getDevice();
                if (bluetoothDevice != null) {
                    devices.add(bluetoothDevice);
                }
            }
        }

        return devices;
    }

    @Override
    public void destroy() {
        // After this, application is null and no callbacks are registered until they are set up
        // again.
        application = null;
        callbacks.clear();
        connectedDevice.clear();
        BleManager.getInstance().destroy();
    }

    @Override
    public boolean isEnable() {
        return BleManager.getInstance().isBlueEnable();
    }

    @Override
    public boolean isConnected(BluetoothDevice device) {
        return BleManager.getInstance().isConnected(convertDevice(device));
    }

    private class ImpBleGattCallback extends BleGattCallback {

        @Override
        public void onStartConnect() {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onStartConnect();
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onConnectFailed(new Exception(exception.toString()));
            }
        }

        @Override
        public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onConnectSuccess(bleDevice.getDevice());
            }
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            Log.e(TAG, "onDisConnected: " + device.getMac());
            if (gatt != null) {
                // Closes the gatt to release the client before the callbacks are notified.
                gatt.close();
            }
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onDisconnected(device.getDevice());
            }
        }
    }

    /**
     * Connection callback for scanAndConnect. Unlike ImpBleGattCallback, it does not forward
     * disconnects that the app requested.
     */
    private class ImpBleScanAndConnectCallback extends BleScanAndConnectCallback {
        private BluetoothDevice device;
        private final String mac;

        ImpBleScanAndConnectCallback(String mac) {
            this.mac = mac;
        }

        @Override
        public void onStartConnect() {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onStartConnect();
            }
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onConnectFailed(new Exception(exception.toString()));
            }
        }

        @Override
        public void onConnectSuccess(final BleDevice bleDevice, BluetoothGatt gatt, int status) {
            for (JHBluetoothConnectCallback callback : callbacks) {
                callback.onConnectSuccess(bleDevice.getDevice());
            }
        }

        @Override
        public void onScanStarted(boolean success) {

        }

        @Override
        public void onScanning(BleDevice result) {

        }

        @Override
        public void onScanFinished(BleDevice scanResult) {

        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            if (gatt != null) {
                gatt.close();
            }
            if (isActiveDisConnected) {// 主动断开不通知回调

            } else {
                for (JHBluetoothConnectCallback callback : callbacks) {
                    callback.onDisconnected(device.getDevice());
                }
            }
        }
    }

    static class ReScanAndConnecHandler extends Handler {
        /**
         * MESSAGE_CONNECT expects a BluetoothDevice in obj, and MESSAGE_RESCAN expects a MAC
         * string.
         */
        static final int MESSAGE_RESCAN = 0x122;
        static final int MESSAGE_CONNECT = 0x123;
        private final WeakReference<JHBleManager> reference;

        ReScanAndConnecHandler(JHBleManager manager, Looper looper) {
            super(looper);
            reference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JHBleManager manager = reference.get();
            // Once the manager has been collected, all pending messages are dropped.
            if (manager == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            switch (msg.what) {
                case MESSAGE_CONNECT:
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    // A null device or an empty MAC makes the message a no-op.
                    if (device != null)
                        manager.connectBlutooth(device);
                    break;
                case MESSAGE_RESCAN:
                    String mac = (String) msg.obj;
                    if (!TextUtils.isEmpty(mac))
                        manager.scanAndConnect(mac);
                    break;
            }
        }
    }
}
