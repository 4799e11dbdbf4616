/*
 * Every subclass gets mContext set and is added to ActivityCollector in onCreate, and is removed
 * again in onDestroy, so the collector holds only activities that have not been destroyed. On each
 * resume the keep-screen-on window flag is re-applied from the switch in MyApplication. Subclasses
 * must call super in these methods for any of this to happen. The permission arrays are only
 * declared here, for subclasses to request.
 */
package com.dorronor.shbbiz.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.utils.ActivityCollector;

/**
 * Activity基类：登记到ActivityCollector（登录失效时从栈顶跳登录），按设置保持屏幕常亮
 */
public class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    // 定位权限（地图、导航）
    protected String[] permission = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    // 存储权限（相册、上传图片）
    protected String[] sdPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityCollector.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch in MineFragment may have changed since this screen was last shown.
        keepScreenLongLight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.remove(this);
    }

    /**
     * 按MyApplication.keepScreenLongLight设置屏幕常亮或取消
     */
    public void keepScreenLongLight() {
        // A static switch read on each resume; changing it doesn't update a screen that is already
        // showing until that screen calls this method again.
        if (MyApplication.keepScreenLongLight) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
