/* Stand-in for FastBle's BleDevice (not served by any registry): a Bluetooth device as FastBle hands it out. */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The device's hardware address; null without a device. */
    public String getMac() {
        return device == null ? null : device.getAddress();
    }
}
