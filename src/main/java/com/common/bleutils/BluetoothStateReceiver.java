/*
 * Tracks whether Bluetooth is on or off in a static field and passes changes to registered
 * listeners. The state is seeded from JHBleManager.isEnable when the class loads, then updated
 * from ACTION_STATE_CHANGED broadcasts. Only the final on and off states change it. Registering a
 * listener calls it at once with the current state. ACL disconnect broadcasts are only logged.
 */
package com.common.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BluetoothStateReceiver extends BroadcastReceiver {

    public static final String TAG = "lanya2";
    /**
     * These are the class's own codes passed to listeners, not BluetoothAdapter's state values.
     */
    public static final int STATE_ON = 18;
    public static final int STATE_OFF = 19;

    /**
     * 当前蓝牙状态
     */
    private static int currentState = JHBleManager.getInstance().isEnable() ? STATE_ON : STATE_OFF;

    /**
     * 监听器集合
     */
    private static List<BluetoothStateChangeListener> listeners = new ArrayList<>();

    /**
     *  注册蓝牙状态监听器
     *  同时返回当前状态
     */
    public static void registStateListener(BluetoothStateChangeListener listener){
        // The list is static, so a registered listener stays referenced until
        // unRegistStateListener removes it.
        listeners.add(listener);
        listener.onBluetoothStateChange(currentState);
        Log.v(TAG, String.valueOf(currentState));
        Log.v(TAG, listener.toString());
    }

    /**
     *  移除蓝牙状态监听器
     */
    public static void unRegistStateListener(BluetoothStateChangeListener listener){
        listeners.remove(listener);
    }

    public interface BluetoothStateChangeListener{
        void onBluetoothStateChange(int state);
    }

    /**
     * Each listener receives currentState, which onReceive sets before calling this.
     */
    private void changeState() {
        //通知所有监听蓝牙状态的对象蓝牙状态发生改变
        for (BluetoothStateChangeListener listener : listeners) {
            listener.onBluetoothStateChange(currentState);
        }
    }

    public static int getCurrentBlutoothState(){
        return currentState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)){//监听蓝牙设备关闭与开启
            // A missing extra yields BluetoothAdapter.ERROR, which lands in the default branch
            // along with the turning-on and turning-off states.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,BluetoothAdapter.ERROR);
            switch (blueState){
                case BluetoothAdapter.STATE_OFF:
                    Log.v(TAG, "蓝牙已关闭");
                    currentState = STATE_OFF;
                    changeState();
                    break;
                case BluetoothAdapter.STATE_ON:
                    Log.v(TAG, "蓝牙已开启");
                    currentState = STATE_ON;
                    changeState();
                    break;
                default:
                break;
            }
        }else if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)){//监听某个设备的断开
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Log.v(TAG, "断开连接: " + device.getAddress());
        }
    }
}
