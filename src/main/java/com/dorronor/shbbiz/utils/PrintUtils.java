/*
 * Sends an order to printers along two independent routes: Bluetooth printing of the locally held
 * order data, and a cloud route that asks the server for the printer platforms and then asks it to
 * print the order on each enabled one. Print drives both routes, getInfo fetches the platform
 * list, and cloudPrint is called once per enabled entry. Copy counts come from stored values: one
 * shared count for Bluetooth and one per platform for the cloud.
 */
package com.dorronor.shbbiz.utils;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.common.bleutils.BluetoothStateReceiver;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.WaimaiOrderPrint;
import com.common.service.BleService;
import com.common.utils.NumberParse;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.PrintNewSetActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prints an order over Bluetooth when a printer is connected, then also sends it to cloud printers
 * if the "cloud" flag is stored as true, whether or not Bluetooth is on.
 */
public class PrintUtils {
    /**
     * The Bluetooth branch and the cloud check are separate, so the cloud request below runs even
     * when Bluetooth is off or no printer is stored, and an order can go out both ways.
     */
    public static void Print(Context context, BtPrintUtil btPrintUtil, String orderId, Data item) {
        //18 表示蓝牙已打开
        if (BluetoothStateReceiver.getCurrentBlutoothState() == 18) {
            //已经连接打印机就用蓝牙打印
            BluetoothDevice device = Utils.buildInstance(ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
            String count = ValueStoreUtil.getInstance().getValue("printCount");
            // When no connected device is stored, nothing is printed over Bluetooth and no message
            // is shown.
            if (device != null) {//进行打印
                // The order is rendered to bytes and copied into an ArrayList before being handed
                // to the service together with the stored copy count.
                List<Byte> printData = new WaimaiOrderPrint(item).getPrintData(context);
                BleService.startActionPrint(context, new ArrayList<>(printData), NumberParse.parseInt(count));
            }
        } else {
            Toast.makeText(context, R.string.蓝牙未打开请先打开蓝牙, Toast.LENGTH_SHORT).show();
        }
        // The flag defaults to false, so cloud printing stays off until something stores it as
        // true.
        if (Hawk.get("cloud", false)) {
            getInfo(context, "biz/printer/items", orderId);
        }
    }

    private static void openPrint(Context context) {
        ToastUtil.show(context, "请连接打印设备");
        Intent intent = new Intent(context, PrintNewSetActivity.class);
        context.startActivity(intent);
    }



    /**
     * Lists the cloud printers and starts one print request per entry whose status is "1". Other
     * entries are skipped.
     */
    public static void getInfo(final Context context, String url, final String orderId) {
        // The request body is an empty JSON object. orderId is not sent here but is carried into
        // each cloudPrint call.
        JSONObject jsonObject = new JSONObject();
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {//成功
                    List<Item> data = bizResponse.data.items;
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).status.equals("1")) {
                            // The copy count is stored under the platform's own id and defaults to
                            // 1, so a platform with no stored value prints one copy.
                            int saveBoolean = Hawk.get(data.get(i).plat_id, 1);
                            cloudPrint(context, data.get(i).plat_id, saveBoolean, orderId);
                        }
                    }
                } else {
                    // Any error code other than "0" shows the server's message and starts no cloud
                    // print.
                    ToastUtil.show(context, bizResponse.message);

                }
            }

            // Transport failures produce no message and no cloud print.
            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    private static void cloudPrint(final Context context, String plat_id, int num, String orderId) {

        // If building the body throws, the stack trace is logged and the request is still sent
        // with whatever fields were already added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
            jsonObject.put("num", num);
            jsonObject.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest("biz/printer/printorder", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // The server's message is shown for any error code. Transport failures in
                // onFailure below show nothing.
                ToastUtil.show(context, bizResponse.message);
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }


}
