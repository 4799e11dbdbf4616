/*
 * Contract for a printer link: scan for devices, connect by device or by MAC address, then write
 * bytes to a connected device. Results come back through the callback types declared here.
 * BleConnectTask registers a connect callback around a single connect and unregisters it
 * afterwards.
 */
package com.common.bleutils;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * The Bluetooth printer connection: scan, connect, write.
 */
public interface JHBluetoothManager {
    void scanBluetooth(JHBlutoothScanCallback callback);

    void cancleScan();

    void connectBlutooth(BluetoothDevice device);

    void connectBlutooth(String mac);

    void registerConnectCallBack(JHBluetoothConnectCallback callback);

    void unRegisterConnectCallBack(JHBluetoothConnectCallback callback);

    void disConnectBlutooth(BluetoothDevice device);

    void disConnectAll();

    void write(BluetoothDevice device, byte[] data, JHWriteDataCallback callback);

    void scanAndConnect(String mac);

    List<BluetoothDevice> getConnectedBluetooths();

    void destroy();

    boolean isEnable();

    boolean isConnected(BluetoothDevice device);
}
