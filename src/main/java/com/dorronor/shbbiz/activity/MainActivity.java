/*
 * Hosts the three bottom tabs together with app-wide plumbing. The classic Bluetooth printer
 * service reports through mHandler, which turns state changes into RefreshEvents. onCreate starts
 * the background sound service and the BLE reconnect once and runs a silent update check against
 * "biz/app/info". Push notifications reach dispatchType through the launching intent or
 * onNewIntent. Order counts reported by HttpRequestUtil and incoming OrderRefreshEvents are
 * re-posted on EventBus for the order pages to pick up.
 */
package com.dorronor.shbbiz.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.service.BleService;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.fragment.MineFragment;
import com.dorronor.shbbiz.fragment.NewTotalFragment;
import com.dorronor.shbbiz.fragment.ShopManagerFragment;
import com.dorronor.shbbiz.model.Api;
import com.dorronor.shbbiz.model.OrderRefreshEvent;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.service.MediaPlayerService;
import com.dorronor.shbbiz.utils.ToastUtil;
import com.dorronor.shbbiz.utils.Utils;
import com.zj.btsdk.BluetoothService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 首页：订单、店铺、我的三个tab，用show/hide切换。
 * 推送打开时带"type"（1新订单 2催单 3退款 4预订单），切到订单tab并通知对应页面；
 * 订单数量由HttpRequestUtil转给EventBus；持有经典蓝牙打印的BluetoothService。
 */
public class MainActivity extends BaseActivity implements HttpRequestUtil.OnOrderCountChangeListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this activity. If an
     * older instance is destroyed after a newer one is created, the newer reference is kept.
     */
    public static MainActivity instance;

    /**
     * The tags let initFragments find fragments the FragmentManager restored after recreation,
     * instead of adding duplicates.
     */
    private static final String TAG_ORDER = "order";
    private static final String TAG_SHOP = "shop";
    private static final String TAG_MINE = "mine";

    TextView tvTabOrder;
    TextView tvTabShop;
    TextView tvTabMine;

    private NewTotalFragment totalFragment;
    private ShopManagerFragment shopManagerFragment;
    private MineFragment mineFragment;
    /**
     * The fragment now shown; it stays null only until the first showTab or restore.
     */
    private Fragment currentFragment;

    /**
     * Built in onCreate with mHandler, so its state messages are handled on the main thread;
     * stopped in onDestroy.
     */
    private BluetoothService mService;

    /**
     * 蓝牙连接状态：连上发"connect"，断开或连不上发"unconnect"，打印设置页据此标记已连接的设备
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BluetoothService.MESSAGE_STATE_CHANGE:
                    // Only CONNECTED posts "connect", and only NONE or LISTEN posts "unconnect";
                    // any other state value posts nothing.
                    if (msg.arg1 == BluetoothService.STATE_CONNECTED) {
                        EventBus.getDefault().post(new RefreshEvent("connect"));
                    } else if (msg.arg1 == BluetoothService.STATE_NONE || msg.arg1 == BluetoothService.STATE_LISTEN) {
                        EventBus.getDefault().post(new RefreshEvent("unconnect"));
                    }
                    break;
                case BluetoothService.MESSAGE_CONNECTION_LOST:
                case BluetoothService.MESSAGE_UNABLE_CONNECT:
                    ToastUtil.show(MainActivity.this, "打印机连接失败");
                    EventBus.getDefault().post(new RefreshEvent("unconnect"));
                    break;
            }
        }
    };

    public BluetoothService getService() {
        return mService;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        mService = new BluetoothService(this, mHandler);
        // Registration is needed for the @Subscribe method below and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Paired with removeOnOrderChangerListener in onDestroy.
        HttpRequestUtil.addOnOrderCoundChangeListener(this);

        tvTabOrder = findViewById(R.id.tv_tab_order);
        tvTabShop = findViewById(R.id.tv_tab_shop);
        tvTabMine = findViewById(R.id.tv_tab_mine);
        tvTabOrder.setOnClickListener(v -> showTab(totalFragment));
        tvTabShop.setOnClickListener(v -> showTab(shopManagerFragment));
        tvTabMine.setOnClickListener(v -> showTab(mineFragment));
        initFragments();

        // 轮询新订单（提示音）和重连已保存的蓝牙打印机
        Intent intent = MediaPlayerService.buildIntent(this, MediaPlayerService.SOUND_FILE_CHECK);
        // From API 26 on, Android limits starting services from the background, so the service is
        // started as a foreground service there.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        BleService.startActionConnect(this);

        // false keeps the check silent unless a newer version exists.
        upData(false);
        // Handles a push that launched the activity; pushes to an already running instance arrive
        // through onNewIntent instead.
        dispatchType(getIntent());
    }

    /**
     * tab的Fragment在第一次显示时才添加，之后用show/hide切换；重建时按tag找回
     */
    private void initFragments() {
        FragmentManager manager = getSupportFragmentManager();
        totalFragment = (NewTotalFragment) manager.findFragmentByTag(TAG_ORDER);
        shopManagerFragment = (ShopManagerFragment) manager.findFragmentByTag(TAG_SHOP);
        mineFragment = (MineFragment) manager.findFragmentByTag(TAG_MINE);
        // Missing fragments are only constructed here, not added; showTab adds each one the first
        // time it is displayed.
        if (totalFragment == null) {
            totalFragment = new NewTotalFragment();
        }
        if (shopManagerFragment == null) {
            shopManagerFragment = new ShopManagerFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        // After recreation, the restored fragment that is visible becomes current, so only the tab
        // colours need updating and no transaction runs.
        for (Fragment fragment : new Fragment[]{totalFragment, shopManagerFragment, mineFragment}) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                currentFragment = fragment;
            }
        }
        if (currentFragment == null) {
            showTab(totalFragment);
        } else {
            selectTab(currentFragment);
        }
    }

    private void showTab(Fragment fragment) {
        // Tapping the tab that is already shown does nothing.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag is chosen by identity, so any fragment other than the order and shop ones is
            // stored under the mine tag.
            String tag = fragment == totalFragment ? TAG_ORDER : fragment == shopManagerFragment ? TAG_SHOP : TAG_MINE;
            transaction.add(R.id.fl_content, fragment, tag);
        }
        // commitNow applies the change immediately, so isAdded and currentFragment are accurate
        // for the very next call, such as the one in dispatchType.
        transaction.commitNow();
        currentFragment = fragment;
        selectTab(fragment);
    }

    private void selectTab(Fragment fragment) {
        int normal = ContextCompat.getColor(this, R.color.text_color);
        int selected = ContextCompat.getColor(this, R.color.blu_theme);
        tvTabOrder.setTextColor(fragment == totalFragment ? selected : normal);
        tvTabShop.setTextColor(fragment == shopManagerFragment ? selected : normal);
        tvTabMine.setTextColor(fragment == mineFragment ? selected : normal);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest push rather than
        // the launch intent.
        setIntent(intent);
        dispatchType(intent);
    }

    /**
     * 推送进来的"type"：切到订单tab，1/2/3到待处理页的新订单/催单/退款，4到预订单页。
     * 放到布局之后执行，此时订单页里的ViewPager和它的子页面都已创建并注册了EventBus。
     */
    private void dispatchType(Intent intent) {
        final int type = intent.getIntExtra("type", 0);
        // 0 is the default when there is no "type" extra, so ordinary launches return here; values
        // outside 1 to 4 are ignored as well.
        if (type < 1 || type > 4) {
            return;
        }
        showTab(totalFragment);
        tvTabOrder.post(new Runnable() {
            @Override
            public void run() {
                if (type == 4) {
                    EventBus.getDefault().post(new RefreshEvent("newyuding_order"));
                    return;
                }
                // When getViewPage returns null, the page switch is skipped but the event below is
                // still posted. Type 4 returns before this point and posts "newyuding_order"
                // without selecting a page.
                if (totalFragment.getViewPage() != null) {
                    totalFragment.getViewPage().setCurrentItem(0, false);
                    totalFragment.checked(0);
                }
                // For example, type 2 selects page 0 and posts "newcui_order", and type 3 falls to
                // the last branch and posts "newtui_order".
                if (type == 1) {
                    EventBus.getDefault().post(new RefreshEvent("newnew_order"));
                } else if (type == 2) {
                    EventBus.getDefault().post(new RefreshEvent("newcui_order"));
                } else {
                    EventBus.getDefault().post(new RefreshEvent("newtui_order"));
                }
            }
        });
    }

    /**
     * 订单列表接口带回的各状态数量，交给待处理页的角标
     */
    @Override
    public void onOrderCountChange(HashMap<String, String> count_obj) {
        // The map itself is the EventBus event, so subscribers must take a HashMap<String, String>
        // parameter to receive it.
        EventBus.getDefault().post(count_obj);
    }

    /**
     * 推送来了新订单：刷新待接单列表
     */
    @Subscribe
    public void onOrderRefreshEvent(OrderRefreshEvent event) {
        EventBus.getDefault().post(new RefreshEvent("new_remain"));
    }

    /**
     * 取app信息（网页地址和版本），有新版本时提示下载更新；showTip为true时没有新版本也提示
     */
    public void upData(final boolean showTip) {
        // The request body is an empty JSON object.
        HttpRequestUtil.httpRequest("biz/app/info", new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                Data data = response.data;
                if (data == null) {
                    return;
                }
                // The addresses are stored before the isFinishing check, so they are saved even if
                // the activity is closing; only the dialog and toast are skipped.
                Api.appInfo(data.siteurl, data.wmbizurl, data.attachurl);
                if (isFinishing()) {
                    return;
                }
                if (isNewVersion(data.apk_biz_version, Utils.getVersion())) {
                    showUpdateDialog(data);
                } else if (showTip) {
                    ToastUtil.show(MainActivity.this, "已是最新版本");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (showTip) {
                    ToastUtil.show(MainActivity.this, "网络异常！");
                }
            }
        });
    }

    /**
     * 按"."分段逐段比较数字，服务器版本大于当前版本才算新版本
     */
    private boolean isNewVersion(String serverVersion, String currentVersion) {
        if (TextUtils.isEmpty(serverVersion) || TextUtils.isEmpty(currentVersion)) {
            return false;
        }
        String[] server = serverVersion.split("\\.");
        String[] current = currentVersion.split("\\.");
        for (int i = 0; i < Math.max(server.length, current.length); i++) {
            // A missing segment counts as 0, so "1.2" equals "1.2.0". For example, server "1.10.0"
            // against current "1.9.3" has equal first segments, then 10 > 9, so it returns true.
            int s = i < server.length ? Utils.parseInt(server[i]) : 0;
            int c = i < current.length ? Utils.parseInt(current[i]) : 0;
            if (s != c) {
                return s > c;
            }
        }
        return false;
    }

    /**
     * 强制更新时不能取消，点击立即更新后对话框也不关闭；更新用浏览器打开下载地址
     */
    private void showUpdateDialog(final Data data) {
        // Only the exact string "1" forces the update; null or any other value allows it to be
        // dismissed.
        boolean force = "1".equals(data.apk_biz_force_update);
        final View.OnClickListener download = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty download address the tap does nothing.
                if (!TextUtils.isEmpty(data.apk_biz_download)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.apk_biz_download));
                    startActivity(intent);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("发现新版本" + data.apk_biz_version)
                .setMessage(data.apk_biz_intro)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // null is passed because download never reads its view argument.
                        download.onClick(null);
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        // Setting the button listener after show() replaces AlertDialog's own handler, which would
        // dismiss the dialog. That is how the forced dialog stays open after each tap.
        if (force) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(download);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpRequestUtil.removeOnOrderChangerListener(this);
        EventBus.getDefault().unregister(this);
        if (mService != null) {
            mService.stop();
        }
        // Drops any Bluetooth messages still queued, so none is handled after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
    }
}
