/*
 * Start, per-device and finished events of a scan; the last one carries a list of devices.
 */
package com.common.bleutils;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Events of a Bluetooth scan.
 */
public interface JHBlutoothScanCallback {
    void onStartScan();

    void onScaning(BluetoothDevice device);

    void onFinishedScan(List<BluetoothDevice> devices);
}
