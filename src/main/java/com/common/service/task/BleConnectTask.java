/*
 * The calling thread registers as a connect listener, starts the connect, and then waits on a
 * private lock until a callback stores the first outcome. The listener is always unregistered,
 * even when the wait is interrupted. There is no timeout, so call blocks until some callback
 * arrives and belongs off the main thread.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.JHBluetoothConnectCallback;

import java.util.concurrent.Callable;

/**
 * Turns the callback-based connect into a blocking call: "success" once the printer is
 * connected, "failure" when the connection fails or drops.
 */
public class BleConnectTask implements Callable<String>, JHBluetoothConnectCallback {
    private final Object block = new Object();
    private final BluetoothDevice bluetoothDevice;
    private String result;

    public BleConnectTask(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public String call() throws Exception {
        // Registering and connecting while holding the lock means a callback from another thread
        // blocks in finish until wait releases the lock, so an instant success is never missed; a
        // callback on this same thread re-enters the lock and sets result before the loop checks
        // it.
        synchronized (block) {
            JHBleManager.getInstance().registerConnectCallBack(this);
            try {
                JHBleManager.getInstance().connectBlutooth(bluetoothDevice);
                // A loop rather than a single wait, so a spurious wakeup can't return null.
                while (result == null) {
                    block.wait();
                }
                return result;
            } finally {
                JHBleManager.getInstance().unRegisterConnectCallBack(this);
            }
        }
    }

    @Override
    public void onStartConnect() {
    }

    @Override
    public void onConnectSuccess(BluetoothDevice device) {
        finish("success");
    }

    @Override
    public void onConnectFailed(Exception exception) {
        finish("failure");
    }

    @Override
    public void onDisconnected(BluetoothDevice device) {
        finish("failure");
    }

    private void finish(String value) {
        synchronized (block) {
            // The first outcome wins: a disconnect that follows a success does not change the
            // returned value.
            if (result == null) {
                result = value;
            }
            block.notify();
        }
    }
}
