/*
 * Shows a web page whose address comes in the "url_lzd" extra and puts the page's own title in the
 * header once loading finishes. The back key steps back through the page history before it leaves
 * the screen.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorronor.shbbiz.R;

/**
 * 用户协议、隐私政策网页，地址由"url_lzd"传入
 */
public class WebViewPrActivity extends BaseActivity {

    TextView titleName;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_pr);
        titleName = findViewById(R.id.title_name);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on so pages that rely on them render.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is set after every finished load, including links followed inside the
                // page, so it follows the page currently shown.
                titleName.setText(view.getTitle());
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url_lzd"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 网页内有上一页时先回退网页
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // With no web history left, the back key closes the activity as usual.
        return super.onKeyDown(keyCode, event);
    }
}
