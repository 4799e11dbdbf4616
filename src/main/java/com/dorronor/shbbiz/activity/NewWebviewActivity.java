/*
 * Opens the URL passed in the zfurl extra by handing it to whatever app handles an ACTION_VIEW
 * intent for it, rather than showing it inside this activity. The class also holds setUpView,
 * which loads a URL into the webView field. It also holds a WebViewClient that keeps navigation
 * inside the WebView and records, through isError and isSuccess, whether a page finished without a
 * page-level error.
 */
package com.dorronor.shbbiz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.shbbiz.R;

/**
 * 网页链接
 */
public class NewWebviewActivity extends AppCompatActivity {


    private WebView webView;
    private boolean isSuccess;
    private boolean isError;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_webview);

        // A missing extra gives null and Uri.parse then throws, so callers must supply zfurl.
        // startActivity throws ActivityNotFoundException when no app can view the URI.
        String zfurl = getIntent().getStringExtra("zfurl");
        Uri uri = Uri.parse(zfurl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 加载webview
     */
    public  void setUpView(String url)
    {
        webView.loadUrl(url);
    }


    /**
     * 页面加载回调，记录网页是否打开成功
     */
      WebViewClient webClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps link taps inside this WebView instead
            // of passing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // isError is set only by the four-argument onReceivedError below, so isSuccess records
            // whether that callback has fired.
            if (!isError) {
                isSuccess = true;
                System.out.println("网页打开成功");
            } else {
                isSuccess = false;
                System.out.println("网页打开失败");
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // This overload only logs and does not set isError, so resource errors alone still let
            // onPageFinished record success.
            super.onReceivedError(view, request, error);
            //测试资源加载错误时进入
            System.out.println("测试资源加载错误时进入");
        }

        /**
         *webView页面打开错误时进入
         * @param view WebView
         * @param errorCode int
         * @param description String
         * @param failingUrl String
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This flag is what onPageFinished reads to mark the load as failed.
            isError = true;
            System.out.println("测试 webView页面打不开错误进入");
        }
    };
}
