/*
 * Runs Bluetooth printer work on the IntentService worker thread, which handles queued intents one
 * at a time. Two static helpers queue either a connect request or a print request that carries raw
 * bytes and a copy count. onHandleIntent rebuilds the target device from the stored
 * "connectedBluetooth" value. It then either tries to connect up to three times, or connects if
 * needed and writes each copy in turn. Print results show a toast on the main thread through a
 * Handler, and each one also posts a log record with status 0 or 1 to the server.
 */
package com.common.service;

import android.app.IntentService;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.common.bleutils.JHBleManager;
import com.common.bleutils.ValueStoreUtil;
import com.common.service.task.BleConnectTask;
import com.common.service.task.BlePrintTask;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.Utils;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 * <p>
 */
public class BleService extends IntentService {
    /**
     * These action strings are matched in onHandleIntent to choose between connecting and
     * printing.
     */
    private static final String ACTION_PRINT_ORDER = "com.dorronor.waimaibizsass.service.action.PRINT_ORDER";
    private static final String ACTION_CONNECT_BLE = "com.dorronor.waimaibizsass.service.action.CONNECT_BLE";

    private static final String EXTRA_PRINT_DADA = "printData";
    private static final String EXTRA_PRINT_COUNT = "printCount";


    /**
     * Bound to the main looper at the start of each onHandleIntent, before any showTip call can
     * use it.
     */
    private Handler handler;

    public BleService() {
        super("BleService");

    }

    /**
     * The list travels as a Serializable extra and is cast back from getSerializableExtra in
     * onHandleIntent.
     */
    public static void startActionPrint(Context context, ArrayList<Byte> printData, int printCount) {
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_PRINT_ORDER);
        intent.putExtra(EXTRA_PRINT_DADA, printData);
        intent.putExtra(EXTRA_PRINT_COUNT, printCount);
        context.startService(intent);
    }

    public static void startActionConnect(Context context) {
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_CONNECT_BLE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With Bluetooth off, the request is dropped with no tip and no log record.
        if (!JHBleManager.getInstance().isEnable()) return;
        handler = new Handler(Looper.getMainLooper());
        if (intent != null) {
            final String action = intent.getAction();
            // If no device can be built from the stored value, both actions are skipped.
            BluetoothDevice bluetoothDevice = Utils.buildInstance(ValueStoreUtil.getInstance().getValue("connectedBluetooth"));

            if (bluetoothDevice == null) return;
            if (ACTION_CONNECT_BLE.equals(action)) {
                // Three attempts; connectBle returns on the first success.
                connectBle(bluetoothDevice, 3);
            } else if (ACTION_PRINT_ORDER.equals(action)) {
                // If the count extra is missing, one copy is printed.
                print(bluetoothDevice,
                        (ArrayList<Byte>) intent.getSerializableExtra(EXTRA_PRINT_DADA),
                        intent.getIntExtra(EXTRA_PRINT_COUNT, 1));
            }
        }
    }

    private void print(BluetoothDevice bluetoothDevice, ArrayList<Byte> printData, int printCount) {
        try {
            // Connects only when not already connected. A failure result shows a tip, logs status
            // 1 and prints nothing.
            if (!JHBleManager.getInstance().isConnected(bluetoothDevice)) {
                final String result = new BleConnectTask(bluetoothDevice).call();
                if ("failure".equals(result)) {
                    showTip(R.string.重连失败);
                    update_log("1");
                    return;
                }
            }//连接失败则不再进行打印
            // Each copy is a separate blocking write. For example, printCount 2 runs two
            // BlePrintTask calls, each followed by its own tip and log record. A result that
            // matches neither constant produces neither.
            for (int i = 0; i < printCount; i++) {
                final String result = new BlePrintTask(printData, bluetoothDevice).call();
                if (BlePrintTask.RESULT_WRITE_FAILURE.equals(result)) {//减慢再次打印速度
                    Thread.sleep(500);
                    showTip(R.string.打印失败);
                    update_log("1");
                }
                if (BlePrintTask.RESULT_WRITE_SUCCESS.equals(result)) {
                    Thread.sleep(500);
                    showTip(R.string.打印成功);
                    update_log("0");
                }
            }
        } catch (Exception e) {
            // Any exception, such as an interrupted sleep or a throwing task, ends the remaining
            // copies and is reported once as a failure.
            e.printStackTrace();
            showTip(R.string.打印失败);
            update_log("1");
        }



    }

    private void showTip(final int res) {
        // A Toast has to be shown from the main thread, so it is posted to the main-looper handler
        // instead of being shown from the worker thread.
        handler.post(() -> Toast.makeText(this, res, Toast.LENGTH_SHORT).show());
    }

    /**
     * An exception in one attempt is printed and the next attempt still runs. If every attempt
     * fails, nothing is shown or logged.
     */
    private void connectBle(BluetoothDevice bluetoothDevice, int count) {
        for (int i = 0; i < count; i++) {
            try {
                final String result = new BleConnectTask(bluetoothDevice).call();
                if ("success".equals(result)) return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 蓝牙打印记录日志
     *
     * @param print_status : 0:成功一次
     */
    private void update_log(String print_status) {
        // Each field comes from a value stored earlier under these keys. When a value is null,
        // JSONObject.put removes that key, so the field is left out of the record.
        String shop_id = Hawk.get("mobile");
        String device = Hawk.get("mac_lzd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The timestamp uses a fixed UTC+8 offset whatever the device zone is, so 12:00 UTC is
        // logged as 20:00.
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));//Asia/Shanghai
        String createtime = format.format(new Date());
        AudioManager audioManager = (AudioManager) MyApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        // The current and maximum music-stream volume are sent along with the print result.
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        String print_name = Hawk.get("device_lanya_lzd");
        String order_id = Hawk.get("order_id_lzd");
        JSONObject object = new JSONObject();
        try {
            object.put("shop_id", shop_id);
            object.put("device", device);
            object.put("order_id", order_id);
            object.put("createtime", createtime);
            object.put("system_voice", current);
            object.put("system_voice_max", streamMaxVolume);
            object.put("print_name", print_name);
            object.put("print_status", print_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callbacks only write to logcat, so a failed upload is neither retried nor shown to
        // the user.
        HttpRequestUtil.httpRequest_update("biz/printinfo/info", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                Log.v("dingdan", "onSuccess: " + bizResponse.error + ";" + bizResponse.message);
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                Log.v("dingdan", "onFailure: " + i + ";" + s);
            }
        });
    }

}
