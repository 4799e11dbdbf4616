/*
 * Wraps a discovered BluetoothDevice as a PrintAdapter.PrintInfo row that holds a copy count
 * parsed from text. A device counts as connected when its address matches one MAC string, which is
 * set through the static setter and shared by every instance. So a single call to
 * setConnectBlutoothMac changes what isConnect returns for all rows.
 */
package com.common.pojo;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.common.adapter.PrintAdapter;
import com.common.utils.NumberParse;

public class BluetoothBean implements PrintAdapter.PrintInfo {

    private final BluetoothDevice bluetoothDevice;
    private int count;

    /**
     * Null until setConnectBlutoothMac runs; while null, isConnect is false for every device
     * because String.equals(null) is false.
     */
    private static String CONNECT_BLUTOOTH_MAC;

    public static void setConnectBlutoothMac(String connectBlutoothMac) {
        CONNECT_BLUTOOTH_MAC = connectBlutoothMac;
    }

    public static String getConnectBlutoothMac() {
        return CONNECT_BLUTOOTH_MAC;
    }

    public BluetoothBean(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        // A newly listed device defaults to one copy.
        count = 1;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public String getName() {
        String res = bluetoothDevice.getName();
        if (TextUtils.isEmpty(res)) {
            res = bluetoothDevice.getName();
        }
        return res;
    }

    @Override
    public void setCount(String name) {
        count = NumberParse.parseInt(name);
    }

    @Override
    public String getCount() {
        // The stored int is rendered as decimal text, so the value passed to setCount comes back
        // in its parsed form.
        return String.valueOf(count);
    }

    @Override
    public boolean isConnect() {
        return bluetoothDevice.getAddress().equals(CONNECT_BLUTOOTH_MAC);
    }

    @Override
    public void setConnect(boolean isConnect) {

    }
}
