/* Stand-in for FastBle's BleManager (not served by any registry): works over the device's Bluetooth adapter; scans report the paired devices, connects are taken as made (the printer's GATT offers one writable characteristic), and written bytes are kept. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Connect callbacks run on the calling thread, before the call returns; scan, write and disconnect results come on the main thread, as FastBle's do. */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private BluetoothAdapter adapter;
    private Context context;
    private Handler main;
    /** The results of the running scan, on their way to the main thread. */
    private Runnable pendingScan;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig();
    /** Connected devices by address, with the callback each was connected with. */
    private final Map<String, Connection> connections = new LinkedHashMap<>();
    private final List<byte[]> written = new ArrayList<>();

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Takes the device's Bluetooth adapter (before this, Bluetooth counts as missing); a new process has nothing connected. */
    public synchronized void init(Application application) {
        adapter = BluetoothAdapter.getDefaultAdapter();
        context = application;
        main = new Handler(Looper.getMainLooper());
        pendingScan = null;
        connections.clear();
        written.clear();
    }

    /** Accepted; nothing is logged here. */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /** Accepted; no limit is kept here. */
    public BleManager setMaxConnectCount(int count) {
        return this;
    }

    /** Accepted; nothing here waits for the radio. */
    public BleManager setOperateTimeout(long timeout) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config == null ? new BleScanRuleConfig() : config;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    /**
     * onScanStarted(true), then on the main thread each paired device the scan rule allows and the whole list;
     * onScanStarted(false) alone with Bluetooth off or while a scan runs.
     */
    public void scan(BleScanCallback callback) {
        if (!isBlueEnable() || pendingScan != null) {
            callback.onScanStarted(false);
            return;
        }
        callback.onScanStarted(true);
        List<BleDevice> found = scanPaired();
        pendingScan = () -> {
            pendingScan = null;
            for (BleDevice device : found) {
                callback.onScanning(device);
            }
            callback.onScanFinished(found);
        };
        main.post(pendingScan);
    }

    /** Drops the results of the running scan. */
    public void cancelScan() {
        if (pendingScan != null) {
            main.removeCallbacks(pendingScan);
            pendingScan = null;
        }
    }

    /** Scans as scan() does and connects to the first device found. */
    public void scanAndConnect(BleScanAndConnectCallback callback) {
        if (!isBlueEnable()) {
            callback.onScanStarted(false);
            return;
        }
        // Unlike scan(), every step here runs on the calling thread before the call returns. A
        // scan already pending from scan() does not stop this one.
        callback.onScanStarted(true);
        List<BleDevice> found = scanPaired();
        if (found.isEmpty()) {
            callback.onScanFinished(null);
            return;
        }
        BleDevice device = found.get(0);
        callback.onScanning(device);
        callback.onScanFinished(device);
        connect(device, callback);
    }

    public BleDevice convertBleDevice(BluetoothDevice device) {
        return new BleDevice(device);
    }

    /** onStartConnect then onConnectSuccess with no GATT; onConnectFail with Bluetooth off. */
    public void connect(BleDevice device, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(device, new BleException("Bluetooth not enabled"));
            return;
        }
        if (device == null || device.getMac() == null) {
            callback.onConnectFail(device, new BleException("No device"));
            return;
        }
        callback.onStartConnect();
        synchronized (this) {
            connections.put(device.getMac(), new Connection(device, callback, printerGatt(device.getDevice())));
        }
        callback.onConnectSuccess(device, getBluetoothGatt(device), BluetoothGatt.GATT_SUCCESS);
    }

    public void connect(String mac, BleGattCallback callback) {
        if (!isBlueEnable()) {
            callback.onConnectFail(null, new BleException("Bluetooth not enabled"));
            return;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onConnectFail(null, new BleException("Not a Bluetooth address: " + mac));
            return;
        }
        connect(new BleDevice(adapter.getRemoteDevice(mac)), callback);
    }

    public synchronized boolean isConnected(BleDevice device) {
        return device != null && device.getMac() != null && connections.containsKey(device.getMac());
    }

    public synchronized List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> devices = new ArrayList<>();
        for (Connection connection : connections.values()) {
            devices.add(connection.device);
        }
        return devices;
    }

    /** The connected device's GATT, its services discovered; null when not connected. */
    public synchronized BluetoothGatt getBluetoothGatt(BleDevice device) {
        Connection connection = device == null ? null : connections.get(device.getMac());
        return connection == null ? null : connection.gatt;
    }

    /** A GATT client to the printer, which offers one service with one writable characteristic (given to the phone's Bluetooth stand-in to discover). */
    private BluetoothGatt printerGatt(BluetoothDevice device) {
        BluetoothGatt gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
        });
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("000018f0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString("00002af1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        try {
            // The service reaches Robolectric's shadow of the GATT by reflection. Outside
            // Robolectric this throws IllegalStateException after onStartConnect has already been
            // called, so connect throws instead of reporting onConnectFail as FastBle does for a
            // failed connect.
            Object phone = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, gatt);
            phone.getClass().getMethod("addDiscoverableService", BluetoothGattService.class).invoke(phone, service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        gatt.discoverServices();
        return gatt;
    }

    /** Tells the device's connect callback onDisConnected(true, ...) on the main thread; nothing when not connected. */
    public void disconnect(BleDevice device) {
        Connection connection;
        synchronized (this) {
            connection = device == null ? null : connections.remove(device.getMac());
        }
        if (connection != null) {
            main.post(() -> connection.callback.onDisConnected(true, connection.device, connection.gatt, BluetoothGatt.GATT_SUCCESS));
        }
    }

    public void disconnectAllDevice() {
        for (BleDevice device : getAllConnectedDevice()) {
            disconnect(device);
        }
    }

    /** Keeps the data as sent in one packet (onWriteSuccess(1, 1, data)); onWriteFailure when the device is not connected. */
    public void write(BleDevice device, String serviceUuid, String writeUuid, byte[] data, BleWriteCallback callback) {
        // serviceUuid and writeUuid are never checked, and empty data is accepted. FastBle reports
        // onWriteFailure for a characteristic it cannot write or for empty data. By default it
        // also splits data longer than 20 bytes into packets, reporting each one, where here the
        // whole array counts as one.
        if (!isConnected(device)) {
            main.post(() -> callback.onWriteFailure(new BleException("Device not connected")));
            return;
        }
        synchronized (this) {
            written.add(data.clone());
        }
        main.post(() -> callback.onWriteSuccess(1, 1, data));
    }

    /** Every byte array written to a connected device, in order. */
    public synchronized List<byte[]> getWritten() {
        return new ArrayList<>(written);
    }

    /** Disconnects everything and forgets the scan rule. */
    public void destroy() {
        disconnectAllDevice();
        scanRule = new BleScanRuleConfig();
    }

    private List<BleDevice> scanPaired() {
        List<BleDevice> found = new ArrayList<>();
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded == null) {
            return found;
        }
        String mac = scanRule.getDeviceMac();
        for (BluetoothDevice device : bonded) {
            if (mac == null || mac.equalsIgnoreCase(device.getAddress())) {
                found.add(new BleDevice(device));
            }
        }
        return found;
    }

    private static final class Connection {
        final BleDevice device;
        final BleGattCallback callback;
        final BluetoothGatt gatt;

        Connection(BleDevice device, BleGattCallback callback, BluetoothGatt gatt) {
            this.device = device;
            this.callback = callback;
            this.gatt = gatt;
        }
    }
}
