/*
 * Listener for the lifecycle of a connection; BleConnectTask treats both a failure and a
 * disconnect as a failed result.
 */
package com.common.bleutils;

import android.bluetooth.BluetoothDevice;

/**
 * Connection events of the Bluetooth printer.
 */
public interface JHBluetoothConnectCallback {
    void onStartConnect();

    void onConnectSuccess(BluetoothDevice device);

    void onConnectFailed(Exception exception);

    void onDisconnected(BluetoothDevice device);
}
