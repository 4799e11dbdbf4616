/*
 * Scans a QR code with the camera and turns it into a lookup: the decoded text is posted to the
 * server. The returned data opens IdentifyWebViewActivity when it carries a redirect URL, and
 * WaimaiResumeActivity otherwise. A code can also be typed in VerificationCodeActivity, whose
 * returned Data goes straight to WaimaiResumeActivity. The camera follows the lifecycle: it starts
 * in onStart, stops in onStop and is released in onDestroy. Every path that opens a new screen
 * also finishes this one.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.utils.ProgressDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanOrderActivity extends BaseActivity implements QRCodeView.Delegate {
    TextView titleName;
    ZXingView zxingview;
    /**
     * Identifies the manual-entry request; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_GET_INPUT_CODE = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_ticket);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("扫一扫");
        // Scan results and camera errors are delivered to this activity through the Delegate
        // methods below.
        zxingview.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opening the camera in onStart and closing it in onStop returns the camera each time the
        // screen is hidden and reopens it on return.
        zxingview.startCamera();
        zxingview.startSpot();
        zxingview.showScanRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxingview.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxingview.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Recognition is restarted right after a result, so scanning continues while the lookup
        // request is in flight.
        zxingview.startSpot();
        requestCodeGet("biz/quan/get",result);

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms buzz signals that a code was read.
        vibrator.vibrate(200);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == com.kuaidian.waimaibiz.R.id.title_back) {
            finish();
        } else if (id == R.id.tv_input) {
            // The typed code comes back through onActivityResult with this request code.
            startActivityForResult(new Intent(this, VerificationCodeActivity.class), REQUEST_CODE_GET_INPUT_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled entry screen or another request code is ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GET_INPUT_CODE) {
            Data resultData = (Data) data.getSerializableExtra("result");
            // Without a "result" extra the scanner stays open.
            if (resultData == null) return;
            Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",resultData);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Posts {"code": code} to the given api path, with a progress dialog that both callbacks
     * dismiss.
     */
    public void requestCodeGet(String api, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, s, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Data data = response.data;

                // A non-empty redirect_url takes priority over the order data;
                // FLAG_ACTIVITY_CLEAR_TOP lets an already open IdentifyWebViewActivity in the task
                // take the intent.
                if(!TextUtils.isEmpty(data.redirect_url)){
                    Intent intent = new Intent(ScanOrderActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url",data.redirect_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    return;
                }
                // Without a redirect, the whole Data object is passed under "data", the same key
                // the manual-entry path uses.
                Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",data);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
                // -220 is a server refusal, whose message HttpRequestUtil has already shown.
                if (errorCode != -220) {
                    Toast.makeText(ScanOrderActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
