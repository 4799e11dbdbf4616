/*
 * Shows the about page in a WebView, loading "/about/about.html" over plain http from the host in
 * Api.BASE_URL_NOHTTP, with default WebView settings.
 */
package com.dorronor.shbbiz.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.model.Api;

public class AboutUsActivity extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutusactivity);

        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("http://" + Api.BASE_URL_NOHTTP + "/about/about.html ");
    }
}
