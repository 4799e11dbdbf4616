/*
 * Shows a web page in a ProgressWebView, loaded from the intent's url with a token cookie and
 * extra headers, and connects it to native features. Page JavaScript calls the JHAPP interface,
 * which turns return-link, payment and map-pick requests into messages for mHandler. Return links
 * and payments are acted on only when the current page shares its host with the starting URL.
 * Payment goes through the presenter, and doAlipay runs the blocking PayTask on the toPay
 * background thread before posting the result back. File inputs open a gallery or camera choice,
 * whose result reaches the page through the stored ValueCallback in onActivityResult. A map pick
 * comes back through setLocation.
 */
package com.dorronor.shbbiz.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.interfaces.WebPayContact;
import com.dorronor.shbbiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.WebPaymentJson;
import com.dorronor.shbbiz.utils.ImageCaptureManager;
import com.dorronor.shbbiz.utils.ImageUtil;
import com.dorronor.shbbiz.utils.MyWebChomeClient;
import com.dorronor.shbbiz.utils.PermissionUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.dorronor.shbbiz.widget.ProgressWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证，自定义webview
 */

public class IdentifyWebViewActivity extends BaseActivity implements MyWebChomeClient.OpenFileChooserCallBack, WebPayContact.WebPayView {
    public static final String TAG = "IdentifyWebViewActivity";

    TextView titleName;
    ProgressWebView webView;
    ImageView leftIv;
    /**
     * Creates the photo file for a camera capture and reports that file's path back when
     * onActivityResult runs.
     */
    private ImageCaptureManager captureManager;
    /**
     * These are the pending file-chooser callbacks: mUploadMsg takes one Uri, and
     * mUploadMsgForAndroid5 takes an array. Each one must be answered, with a value or with null,
     * and then cleared so the page can ask again.
     */
    private ValueCallback<Uri> mUploadMsg;
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * This comes from an intent extra. The value "splash" makes closing the page open
     * NewLoginActivity first.
     */
    private String type;
    /**
     * Holds the last URL known to be shown, updated on every intercepted navigation and by doBack.
     * doBack finishes the activity at once when this URL contains qiang/order/index.
     */
    private String currentUrl;
    private static final int P_CODE_PERMISSIONS = 101;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int REQUEST_ADDR = 200;
    private String cookieStr;
    /**
     * Kept so that ImageUtil.retrievePath can read the picked image using the same intent that was
     * launched.
     */
    private Intent mSourceIntent;
    /**
     * Passed to every loadUrl in this class, so each page load carries the Referer set in
     * initData.
     */
    private Map<String, String> extraHeaders;
    private WebPayContact.WebPayPresenter webPayPresenter;
    private HandlerThread handlerThread;
    private Handler payHandler;
    /**
     * Message codes for mHandler: 0 is a return link, PAYMENT is a payment request and
     * GET_LOCATION is a map pick.
     */
    private static final int PAYMENT = 0x123;
    private final int GET_LOCATION = 17;
    JavaScriptInterface myJavaScriptInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_webview);
        ButterKnife.bind(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        initData();
        webPayPresenter = new ImpWebPayPresenter(this, this);
        // payHandler runs on its own HandlerThread, which keeps doAlipay's blocking pay call off
        // the main thread. onDestroy quits this thread.
        handlerThread = new HandlerThread("toPay");
        handlerThread.start();
        payHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quitting the HandlerThread drops any pay task still queued on payHandler.
        webPayPresenter.detache();
        handlerThread.quit();
    }

    private void initData() {
        captureManager = new ImageCaptureManager(this);
        // newUrl stays fixed as the host reference for isTrustedPage, while currentUrl changes as
        // the user navigates.
        newUrl = getIntent().getStringExtra("url");
        currentUrl = newUrl;
        type = getIntent().getStringExtra("type");
        leftIv.setImageResource(R.mipmap.icon_close);
        myJavaScriptInterface = new JavaScriptInterface();
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", String.format("https://%s", "merchant.example"));
        // The app suffix is appended to the system user agent rather than replacing it.
        webSettings.setUserAgentString(ua + "com.dorronor.android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page JavaScript reaches JavaScriptInterface as the global object JHAPP.
        webView.addJavascriptInterface(myJavaScriptInterface, "JHAPP");
        webView.setWebViewClient(new WebViewClient() {
            // The progress bar is shown when a page starts and hidden when it finishes. The casts
            // to ProgressWebView hold because this client is set only on webView.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ((ProgressWebView) view).setProgressVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is recorded before any branch, so doBack also treats tel: and pay links
                // as the current page.
                currentUrl = url;
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);
                // Any URL that contains tel: opens the dialer instead of loading. Returning true
                // keeps the WebView from handling it.
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Reads the cookie for the new URL. If it starts with KT-GUID and the app cookie
                // store is not empty, cookieStr is replaced by the token cookie.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieStr = cookieManager.getCookie(url);
                if (!TextUtils.isEmpty(cookieStr) && cookieStr.startsWith("KT-GUID")) {
                    if (!Utils.isEmpty(MyApplication.cookieStore)) {
                        cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
                    }
                }
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (extraHeaders.containsKey("Referer")) {
                    extraHeaders.put("Referer", String.format("https://%s", "merchant.example"));
                }
                // Loading the URL here with extraHeaders and then returning true keeps the Referer
                // on every in-page navigation. Returning false would let the WebView load the URL
                // itself without those headers.
                view.loadUrl(url, extraHeaders);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                titleName.setText(view.getTitle());
                ((ProgressWebView) view).setProgressVisibility(View.GONE);
            }
        });

        webView.setWebChromeClient(new MyWebChomeClient(this));
        // The token cookie is synced for the first URL before it loads, so the very first request
        // already carries it.
        cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
        Utils.synCookies(this, newUrl, cookieStr);
        webView.loadUrl(newUrl, extraHeaders);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        titleName.setText(title);
    }

    private String newUrl;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, and doBack decides between going back in history,
        // closing, and opening the login screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Storing the callback and returning true tells the WebView that the chooser is handled.
        // The callback is answered later in onActivityResult, in restoreUploadMsg or when the
        // dialog is cancelled.
        mUploadMsgForAndroid5 = filePathCallback;
        showOptions();
        return true;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    private void doBack() {
        // The order page ends the activity no matter what history exists.
        if (!TextUtils.isEmpty(currentUrl) && (currentUrl.contains("qiang/order/index"))) {
            finish();
        } else {
            if (webView.canGoBack()) {
                // The list is copied before goBack, so its current index still points at the page
                // being left, and the entry one below it is the destination. For example, with
                // size 3 and current index 2, currentUrl becomes entry 1.
                WebBackForwardList forwardList = webView.copyBackForwardList();
                webView.goBack();
                if (forwardList.getSize() > 1) {
                    WebHistoryItem historyItem = forwardList.getItemAtIndex(forwardList.getCurrentIndex() - 1);

                    currentUrl = historyItem.getUrl();
                }
            } else {
                // With no history left, a page that was started from the splash flow goes to login
                // before closing.
                if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                    startActivity(new Intent(this, NewLoginActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result answers both pending callbacks with null. The WebView needs
        // that answer before the page's file input can be used again.
        if (resultCode != Activity.RESULT_OK) {
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (null != mUploadMsgForAndroid5) {
                mUploadMsgForAndroid5.onReceiveValue(null);
                mUploadMsgForAndroid5 = null;
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        Log.e("onActivityResult", "onActivityResult: 5");
                        if (mUploadMsg == null) {
                            Log.e("onActivityResult", "onActivityResult: 6");
                            return;
                        }
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        // An empty path, or a path with no file on disk, cancels the chooser
                        // through restoreUploadMsg instead of sending a Uri.
                        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                            Log.e("onActivityResult", "onActivityResult: 7");
                            restoreUploadMsg();
                            return;
                        }
                        Uri uri = Uri.fromFile(new File(sourcePath));
                        mUploadMsg.onReceiveValue(uri);
                        mUploadMsg = null;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.e("onActivityResult", "onActivityResult: 8");
                        if (mUploadMsgForAndroid5 == null) {
                            Log.e("onActivityResult", "onActivityResult: 9");
                            return;
                        }
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        Log.e("onActivityResult", "onActivityResult: " + sourcePath);
                        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                            Log.e("onActivityResult", "onActivityResult: 10");
                            restoreUploadMsg();
                            return;
                        }
                        Uri uri = Uri.fromFile(new File(sourcePath));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                        mUploadMsgForAndroid5 = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case REQUEST_CODE_IMAGE_CAPTURE:
                try {
                    // The camera writes to the file that captureManager created when the intent
                    // was built, so the path is read back from captureManager rather than from
                    // data.
                    String imagePaths = captureManager.getCurrentPhotoPath();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        Uri uri = Uri.fromFile(new File(imagePaths));
                        mUploadMsg.onReceiveValue(uri);
                        mUploadMsg = null;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Uri uri = Uri.fromFile(new File(imagePaths));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                        mUploadMsgForAndroid5 = null;
                    }
                } catch (Exception e) {
                    Log.v("asd", e.getMessage());
                }
                break;
            case REQUEST_ADDR:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String addr = bundle.getString("Title") + bundle.getString("Snippet");
                    // Utils.gaode_bd_encrypt is called twice with the same lat and lng, and one
                    // coordinate is taken from each result.
                    double shoplat = Utils.gaode_bd_encrypt(bundle.getDouble("lat"), bundle.getDouble("lng")).latitude;
                    double shoplng = Utils.gaode_bd_encrypt(bundle.getDouble("lat"), bundle.getDouble("lng")).longitude;

                    Log.e("REQUEST_ADDR", "onActivityResult: " + addr);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplat: " + shoplat);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplng: " + shoplng);
                    final String parameter = escapeJsString("lng:" + shoplng + ",lat:" + shoplat + ",addr:" + addr);
                    // The javascript: URL is posted to the view's thread. On API 19 and above, the
                    // same setLocation call also goes through evaluateJavascript, and its result
                    // is ignored.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:setLocation('" + parameter + "')");
                        }
                    });
                    if (Build.VERSION.SDK_INT >= 19) {
                        webView.evaluateJavascript("setLocation('" + parameter + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * The view binder wires this to left_iv and title_back. left_iv closes the page at once, while
     * title_back steps back through history the same way the back key does.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                    startActivity(new Intent(this, NewLoginActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case com.kuaidian.waimaibiz.R.id.title_back:
                doBack();
                break;
        }
    }

    /**
     * Cancelling the choice dialog answers the pending file callback with null.
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    /**
     * Exposed to page JavaScript as JHAPP. Return links, payments and map picks become messages
     * that mHandler handles on the main thread, while go_scan and go_back_all start activities
     * directly.
     */
    private class JavaScriptInterface {
        @JavascriptInterface
        public void app_return_link(String data) {
            Log.e("+++++++++++", "return_link222=" + data);
            // mHandler loads this return link only if the current page shares the starting URL's
            // host.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void onPayment(String paymentJson) {
            Message msg = Message.obtain();
            msg.what = PAYMENT;
            msg.obj = paymentJson;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void go_scan() { //跳转到扫码页面(js请求调用的接口)
            Intent intent = new Intent(IdentifyWebViewActivity.this, ScanOrderActivity.class);
            startActivity(intent);
        }

        /**
         * 打开地图选点，结果通过setLocation回传给页面
         */
        @JavascriptInterface
        public void getLocation() {
            Message message = new Message();
            message.what = GET_LOCATION;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void go_back_all() {
            Intent intent = new Intent(IdentifyWebViewActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//回到MainActivity，并关闭其上的所有activity
            startActivity(intent);
        }
    }

    @Override
    public void showProgress(boolean isShow) {
    }

    /**
     * Offers the gallery (item 0) or the camera (any other item). A missing permission cancels the
     * pending callback at once and then requests permissions, so the page must open the file input
     * again after permission is granted.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        final CharSequence[] items = {"相册", "拍照"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        if (PermissionUtil.isOverMarshmallow()) {
                            // The gallery needs read storage, and the camera below needs write
                            // storage and camera. These are checked only on Marshmallow and above.
                            if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                                requestPermissionsAndroidM();
                                return;
                            }
                        }
                        try {
                            // The intent is stored before launch so that onActivityResult can
                            // resolve the picked path from it.
                            mSourceIntent = ImageUtil.choosePicture();
                            startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                        }
                        break;
                    default:
                        if (PermissionUtil.isOverMarshmallow()) {
                            if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                                requestPermissionsAndroidM();
                                return;
                            }
                            if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.CAMERA)) {
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                                requestPermissionsAndroidM();
                                return;
                            }
                        }
                        try {
                            mSourceIntent = captureManager.dispatchTakePictureIntent();
                            startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '%' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Answers whichever callback is pending with null, checking the single-Uri one first. Only one
     * callback is cleared per call.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    /**
     * Returns true only when both the starting URL and the current page URL are non-empty and
     * their hosts match ignoring case. For example, hosts AB and ab match. A page on another host,
     * or a starting URL with no host, gives false.
     */
    private boolean isTrustedPage() {
        String page = webView.getUrl();
        if (TextUtils.isEmpty(newUrl) || TextUtils.isEmpty(page)) {
            return false;
        }
        String host = Uri.parse(newUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(page).getHost());
    }

    /**
     * Requests all three permissions together, whichever check failed. The answer arrives in
     * onRequestPermissionsResult with code P_CODE_PERMISSIONS.
     */
    private void requestPermissionsAndroidM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            PermissionUtil.requestPermissions(this, P_CODE_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case P_CODE_PERMISSIONS:
                requestResult(permissions, grantResults);
                //当拒绝 读取文件权限时,取消选择，避免打不开h5端的input='file'的页面
                restoreUploadMsg();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Collects the denied permissions, but only write storage adds to the message: each such
     * denial appends ,文件, and substring(1) drops the first comma. For example, if read and write
     * are both denied, sb is ",文件" and the toast names 文件. If only read is denied, no toast is
     * shown.
     */
    public void requestResult(String[] permissions, int[] grantResults) {
        List<String> needPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isOverMarshmallow()) {
                    needPermissions.add(permissions[i]);
                }
            }
        }
        if (needPermissions.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < needPermissions.size(); i++) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(needPermissions.get(i))) {
                    sb.append(",文件");
                }
            }
            if (sb.length() > 0) {
                Toast.makeText(this, "请允许使用\"" + (sb.substring(1).toString()) + "\"权限, 以正常使用APP的所有功能.", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onPayError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReback(String paymentJson) {
        if (TextUtils.isEmpty(paymentJson)) {
            return;
        }
        webView.loadUrl(paymentJson, extraHeaders);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages from
     * JavaScriptInterface and from the pay thread are handled on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //接收到return_link
                    // Return links and payments are ignored unless isTrustedPage holds for the
                    // page now shown.
                    if (!isTrustedPage()) {
                        break;
                    }
                    Log.e("1111111111", "mHandler0000");
                    webView.loadUrl((String) msg.obj, extraHeaders);
                    break;
                case GET_LOCATION: //打开地图选点
                    Intent intent = new Intent();
                    intent.setClass(IdentifyWebViewActivity.this, SearchMapActivity.class);
                    startActivityForResult(intent, REQUEST_ADDR);
                    break;
                case PAYMENT: //js接口的支付方法触发的时机
                    if (!isTrustedPage()) {
                        break;
                    }
                    String paymentJson = (String) msg.obj;
                    Gson gson = new Gson();
                    // The page's JSON is parsed into WebPaymentJson and passed to the presenter
                    // together with this activity.
                    WebPaymentJson paymentData = gson.fromJson(paymentJson, WebPaymentJson.class);
                    webPayPresenter.goToPay(paymentData, IdentifyWebViewActivity.this);
                    break;
            }
        }
    };

    @Override
    public void doAlipay(String info) {
        // PayTask.pay blocks until the pay flow ends, so it runs on the toPay thread. The parsed
        // result is then posted to mHandler so that onFinish runs on the main thread.
        payHandler.post(() -> {
            PayTask task = new PayTask(IdentifyWebViewActivity.this);
            String result = task.pay(info, true);
            final ImpWebPayPresenter.PayResult payResult = new ImpWebPayPresenter.PayResult(result);
            mHandler.post(() -> webPayPresenter.onFinish(payResult));
            Log.e(TAG, result);
        });
    }
}
