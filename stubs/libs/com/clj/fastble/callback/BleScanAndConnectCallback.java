/* Stand-in for FastBle's BleScanAndConnectCallback (not served by any registry): receives the steps of a scan for one device followed by a connection to it. */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanAndConnectCallback extends BleGattCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    /** scanResult is null when no device was found. */
    public abstract void onScanFinished(BleDevice scanResult);
}
