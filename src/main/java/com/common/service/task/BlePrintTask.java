/*
 * Turns one asynchronous Bluetooth write into a blocking call. call starts the write with itself
 * as the callback, then waits on a private lock. onWriteSuccess or onWriteFailure stores a result
 * string and notifies the lock. The caller receives RESULT_WRITE_SUCCESS or RESULT_WRITE_FAILURE
 * once the write ends and a further half-second pause has passed.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.JHWriteDataCallback;
import com.common.service.BleService;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BlePrintTask implements Callable<String>, JHWriteDataCallback {

    public static final String TAG = BleService.class.getSimpleName();
    public static final String RESULT_WRITE_SUCCESS = "writeSuccess";
    public static final String RESULT_WRITE_FAILURE = "writeFailure";

    private final Object block;
    private final BluetoothDevice bluetoothDevice;
    private byte[] data;
    private String result;

    public BlePrintTask(ArrayList<Byte> printData, BluetoothDevice bluetoothDevice) {
        // The boxed list is unboxed into a byte array once, so every call writes the same bytes.
        this.data = new byte[printData.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = printData.get(i);
        }
        block = new Object();
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public String call() throws Exception {
        synchronized (block) {
            Log.e(TAG, "call: ");
            JHBleManager.getInstance().write(bluetoothDevice, data, this);
            // wait releases the lock so the callback can enter its synchronized block. Because
            // call takes the lock before starting the write, a callback that arrives at once
            // blocks until this wait begins, and its notify is not lost.
            block.wait();
            Thread.sleep(500);
            return result;
        }
    }

    @Override
    public void onWriteSuccess() {
        synchronized (block) {
            Log.e(TAG, "onWriteSuccess: ");
            result = RESULT_WRITE_SUCCESS;
            block.notify();
        }
    }

    @Override
    public void onWriteFailure(Exception exception) {
        synchronized (block) {
            exception.printStackTrace();
            Log.e(TAG, "onWriteFailure: ");
            result = RESULT_WRITE_FAILURE;
            block.notify();
        }
    }
}
