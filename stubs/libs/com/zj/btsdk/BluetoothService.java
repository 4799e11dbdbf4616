/* Stand-in for the Zijiang printer SDK's BluetoothService (not served by any registry): works over the device's Bluetooth adapter but opens no socket; a connect is taken as made, and the bytes written are kept. */
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class BluetoothService {

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int MESSAGE_CONNECTION_LOST = 6;
    public static final int MESSAGE_UNABLE_CONNECT = 7;

    private final Handler handler;
    private final BluetoothAdapter adapter;
    private final List<byte[]> written = new ArrayList<>();
    private int state = STATE_NONE;

    /** Messages about state changes and writes go to handler, which may be null. */
    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    /** Whether the device has Bluetooth at all. */
    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isBTopen() {
        return adapter != null && adapter.isEnabled();
    }

    public boolean isDiscovering() {
        return adapter != null && adapter.isDiscovering();
    }

    public boolean cancelDiscovery() {
        return adapter != null && adapter.cancelDiscovery();
    }

    public boolean startDiscovery() {
        return adapter != null && adapter.startDiscovery();
    }

    /** The devices paired with this one; empty without Bluetooth. */
    public Set<BluetoothDevice> getPairedDev() {
        if (adapter == null) {
            return Collections.emptySet();
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        return bonded == null ? Collections.<BluetoothDevice>emptySet() : bonded;
    }

    /**
     * Goes to STATE_CONNECTING then STATE_CONNECTED, each sent as MESSAGE_STATE_CHANGE (arg1 the
     * state); with Bluetooth missing or off, sends MESSAGE_UNABLE_CONNECT instead.
     */
    public synchronized void connect(BluetoothDevice device) {
        if (!isBTopen()) {
            send(MESSAGE_UNABLE_CONNECT, 0, null);
            return;
        }
        adapter.cancelDiscovery();
        setState(STATE_CONNECTING);
        // Both states are set back to back and no socket is opened, so a connect with Bluetooth on
        // never fails here; the SDK connects on a background thread and reports STATE_CONNECTED,
        // or MESSAGE_UNABLE_CONNECT, only when that attempt ends.
        setState(STATE_CONNECTED);
    }

    /** One of the STATE_ constants. */
    public synchronized int getState() {
        return state;
    }

    /** Drops any connection and waits for one: STATE_LISTEN. */
    public synchronized void start() {
        setState(STATE_LISTEN);
    }

    /** Drops any connection: STATE_NONE. */
    public synchronized void stop() {
        setState(STATE_NONE);
    }

    /** Sends the bytes to the connected printer, kept here; ignored when not connected. */
    public void write(byte[] out) {
        byte[] copy = out.clone();
        synchronized (this) {
            if (state != STATE_CONNECTED) {
                return;
            }
            // The bytes are only stored for getWritten, where the SDK would send them over the
            // socket to the printer.
            written.add(copy);
        }
        send(MESSAGE_WRITE, 0, copy);
    }

    /** Sends the text encoded in the named charset. */
    public void sendMessage(String message, String charset) {
        write(message.getBytes(Charset.forName(charset)));
    }

    /** Every byte array written while connected, in order. */
    public synchronized List<byte[]> getWritten() {
        return new ArrayList<>(written);
    }

    private void setState(int newState) {
        state = newState;
        send(MESSAGE_STATE_CHANGE, newState, null);
    }

    private void send(int what, int arg1, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, arg1, -1, obj).sendToTarget();
        }
    }
}
