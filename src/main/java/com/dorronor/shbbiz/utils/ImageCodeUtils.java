/*
 * Shows a full-screen popup that asks for an image captcha and passes the typed code to a
 * SandSmsCodeListener. The constructor inflates the popup, wires its buttons and starts the first
 * image fetch. RequestImageCode posts the form field API=magic/verify to Api.BASE_URL through
 * OkHttp and decodes the reply into a Bitmap. The Bitmap reaches the ImageView through mhandler.
 * After constructing, callers call ShowImageCodePoouWindow with an anchor view to display the
 * popup.
 */
package com.dorronor.shbbiz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.biz.httputils.App;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageCodeUtils {
    private Context context;
    private PopupWindow ImagePupwindow;
    private final ImageView ImageCode;
    private static final int ERROR = 1;
    private static final int SUCCESS = 2;
    /**
     * Carries results from the background request back to the ImageView; ERROR shows a timeout
     * toast, and SUCCESS expects msg.obj to hold the decoded Bitmap.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ERROR:
                    ToastUtil.show(context, "请求超时");
                    break;
                case SUCCESS:
                    ImageCode.setImageBitmap((Bitmap) msg.obj);
                    break;
            }
        }
    };

    /**
     * ImageCode is final and is assigned here before RequestImageCode runs, so the handler always
     * has a view to write the Bitmap into.
     */
    public ImageCodeUtils(final Context context, final SandSmsCodeListener mSandSmsCodeListener) {
        this.context = context;
        View viewPop = LayoutInflater.from(context).inflate(R.layout.layout_popuwindow_imagecode, null);
        final EditText ImagecodeEd = (EditText) viewPop.findViewById(R.id.ImagecodeEd);
        ImageCode = (ImageView) viewPop.findViewById(R.id.imagecode);
        TextView cancel = (TextView) viewPop.findViewById(R.id.cancel);
        TextView trueButton = (TextView) viewPop.findViewById(R.id.trueButton);
        // The first captcha is requested while the popup is still being built, so the image can
        // already be loaded when it is shown.
        RequestImageCode();
        // Full width and height with focusable set to true, so the EditText can take keyboard
        // input while the popup is up.
        ImagePupwindow = new PopupWindow(viewPop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Tapping the image fetches a new captcha and replaces the current one.
        ImageCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestImageCode();
            }
        });
        ((ScrollView) viewPop.findViewById(R.id.layout)).getBackground().setAlpha(127);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ImagePupwindow != null && ImagePupwindow.isShowing()) {
                    ImagePupwindow.dismiss();
                }
            }
        });
        trueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field leaves the popup open and only shows a toast.
                if (TextUtils.isEmpty(ImagecodeEd.getText())) {
                    ToastUtil.show(context, "图片验证码不能为空!");
                } else {
                    // The listener runs only while the popup is showing, and only after it is
                    // dismissed; if the popup is hidden, a confirm tap does nothing.
                    if (ImagePupwindow != null && ImagePupwindow.isShowing()) {
                        ImagePupwindow.dismiss();
                        mSandSmsCodeListener.SendSmsCode(ImagecodeEd.getText().toString());
                    }
                }
            }
        });
        ImagePupwindow.setContentView(viewPop);
    }

    /**
     * 请求图片验证码
     */

    private void RequestImageCode() {
        // The thread only builds and enqueues the call, and OkHttp runs enqueue asynchronously, so
        // this catch only sees exceptions thrown while building or enqueuing.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Each request gets a new client that shares the app's cookie jar, so cookies
                    // held by the app are sent with the captcha request.
                    OkHttpClient client = new OkHttpClient.Builder().cookieJar(App.getInstance().getCookieJar()).build();
                    FormBody body = new FormBody.Builder().add("API", "magic/verify").build();
                    Request request = new Request.Builder().url(Api.BASE_URL).post(body).build();
                    Call call = client.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtil.show(context, "网络异常！");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // BitmapFactory.decodeStream returns null for data it cannot decode,
                            // and that null is then set on the ImageView.
                            Bitmap bmp = BitmapFactory.decodeStream(response.body().byteStream());
                            Message msg = Message.obtain();
                            msg.what = SUCCESS;
                            msg.obj = bmp;
                            mhandler.sendMessage(msg);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = ERROR;
                    mhandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * The popup is centered on the anchor's window with zero offsets, and a second call while it
     * is showing is ignored.
     */
    public void ShowImageCodePoouWindow(View v) {
        if (ImagePupwindow != null && (!ImagePupwindow.isShowing())) {
            ImagePupwindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Receives the captcha text the user confirmed.
     */
    public interface SandSmsCodeListener {
        void SendSmsCode(String ImageCode);
    }
}
