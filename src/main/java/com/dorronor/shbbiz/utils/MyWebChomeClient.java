/*
 * Routes WebView chrome events to one OpenFileChooserCallBack, held for the client's whole life.
 * The older openFileChooser overloads pass a single-uri callback, while onShowFileChooser passes
 * the multi-uri one. Title and progress updates are passed on after the default handling. The host
 * must eventually answer whichever ValueCallback it receives.
 */
package com.dorronor.shbbiz.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's file inputs, its title and its loading progress to the host activity.
 */
public class MyWebChomeClient extends WebChromeClient {

    private final OpenFileChooserCallBack mOpenFileChooserCallBack;

    public MyWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    // For Android 3.0+
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        // Not an override: older WebView versions find these public methods by name, so the
        // signatures must stay exactly as they are.
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    // For Android 4.1+
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped, so the host sees the same call as the two-argument form.
        openFileChooser(uploadMsg, acceptType);
    }

    // For Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The host's answer is returned as is: true means it took the callback and will complete
        // it, false lets WebView treat the request as cancelled.
        return mOpenFileChooserCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mOpenFileChooserCallBack.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 100 means fully loaded, so the indicator shows for every lower value, e.g. 99 gives true
        // and 100 gives false.
        mOpenFileChooserCallBack.showProgress(newProgress < 100);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

        void onReceivedTitle(WebView view, String title);

        void showProgress(boolean isShow);
    }
}
