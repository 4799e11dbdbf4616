/*
 * Groups stateless static helpers used across screens: text-to-number and timestamp conversion
 * that fall back to 0 or "" instead of throwing, Glide image loading, picture downscaling, the
 * logout redirect to the login screen, dialing, Bluetooth device lookup, popup sizing, WebView
 * cookies, coordinate conversion and the device's IPv4 address. goLogin clears the stored token in
 * Hawk, Api and App before it starts the login screen.
 */
package com.dorronor.shbbiz.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.amap.api.maps.model.LatLng;
import com.biz.httputils.App;
import com.bumptech.glide.Glide;
import com.dorronor.shbbiz.BuildConfig;
import com.dorronor.shbbiz.MyApplication;
import com.dorronor.shbbiz.activity.NewLoginActivity;
import com.dorronor.shbbiz.dialog.ConfirmDialog;
import com.dorronor.shbbiz.model.Api;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 * Static helpers shared by the screens: dates, safe number parsing, images, phone calls, the login
 * redirect, Bluetooth devices and web cookies.
 */
public class Utils {

    /**
     * 时间戳(秒)转为指定格式的时间，如 convertDate("1682400000", "MM-dd HH:mm")；空值或非数字返回""
     */
    public static String convertDate(String timestampSeconds, String pattern) {
        if (TextUtils.isEmpty(timestampSeconds)) {
            return "";
        }
        try {
            // Seconds are turned into milliseconds for Date; "1.5" or "abc" reach the catch and
            // give "". A pattern that SimpleDateFormat rejects throws IllegalArgumentException,
            // which is not caught here.
            long millis = Long.parseLong(timestampSeconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 转为时分，如 08:30
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
    }

    /**
     * Null, empty or unparsable text gives 0; a decimal such as "2.0" gives its whole part.
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Falls back to the decimal parser, so "2.7" gives 2 and "abc" gives 0. A value past
            // the int range such as "3000000000" is narrowed to Integer.MAX_VALUE by the cast.
            return (int) parseDouble(value);
        }
    }

    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        return (float) parseDouble(value);
    }

    /**
     * Null, empty or only blanks.
     */
    public static boolean isEmpty(String str) {
        // trim makes blank text count as empty, unlike TextUtils.isEmpty, which the parsers use.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 11位、以1开头的手机号
     */
    public static boolean isMobileNumber(String phone) {
        // matches needs the whole string to fit, so "12345678901" passes but a number with spaces
        // or a country prefix fails.
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /**
     * 登录失效或退出：清除保存的token，打开登录页并关闭其他页面。context为空时用Application启动。
     */
    public static void goLogin(Context context) {
        // Each of the three holders of the token is cleared before the login screen starts.
        Hawk.delete("token");
        Api.TOKEN = "";
        App.getInstance().setTOKEN("");
        Context ctx = context == null ? MyApplication.context : context;
        Intent intent = new Intent(ctx, NewLoginActivity.class);
        // NEW_TASK is needed when ctx is the Application, which has no task of its own; CLEAR_TASK
        // removes every other screen of that task so back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    /**
     * 确认后打开拨号页，号码已填好
     */
    public static void dialPhone(final Context context, String title, final String phone) {
        new ConfirmDialog(context)
                .setCaption(title)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only fills the number into the dialer; the user still places
                        // the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // Lets the dialer start even when the dialog's context is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }).show();
    }

    public static void setImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void setLocalImg(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void displayFromSDCard(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }

    /**
     * Scales the picture down so its longer side is at most 1280 px and writes it as JPEG at
     * quality 80; srcPath and destPath may be the same file.
     */
    public static void compressPicture(String srcPath, String destPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size: no pixels are loaded, and options.outWidth and
        // outHeight are filled.
        BitmapFactory.decodeFile(srcPath, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles the sample until the longer side fits. For 4000×3000 the longer side goes 4000,
        // 2000, then 1000, so sampleSize 4 decodes at 1000×750. If the bounds read fails, the
        // sizes are negative and the sample stays 1.
        while (longer / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // An unreadable source ends here without touching destPath.
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // The stream is opened only after the bitmap is fully decoded, which is why destPath
            // may equal srcPath even though opening truncates the file.
            out = new FileOutputStream(destPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // After a successful decode the bitmap is freed on every path, including a failed
            // write.
            bitmap.recycle();
        }
    }

    /**
     * 由蓝牙地址得到设备；没有地址、地址无效或没有蓝牙时返回null
     */
    public static BluetoothDevice buildInstance(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (TextUtils.isEmpty(mac) || adapter == null) {
            return null;
        }
        try {
            // getRemoteDevice throws IllegalArgumentException for a malformed address such as
            // "12:34", which is turned into null here.
            return adapter.getRemoteDevice(mac);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * From Android 7.0 a popup taller than the space below the anchor is shown over it, so the
     * height is cut to that space first.
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Height is the space from the anchor's visible bottom to the screen bottom: on a 1920
            // px screen with the anchor ending at 400 px, the popup gets 1520 px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 给网页写入cookie，如 "KT-BIZ_TOKEN=xxx"
     */
    public static void synCookies(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        // flush writes the cookie store to persistent storage at once rather than waiting for the
        // periodic sync.
        cookieManager.flush();
    }

    /**
     * 高德(GCJ-02)坐标转百度(BD-09)坐标
     */
    public static LatLng gaode_bd_encrypt(double lat, double lng) {
        double xPi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = lng, y = lat;
        // Applies a fixed numeric formula with lng as x and lat as y, using the constants as
        // given; the result is built latitude first, as LatLng expects.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new LatLng(bdLat, bdLng);
    }

    /**
     * 本机第一个非回环的IPv4地址，没有时返回""
     */
    public static String getIpAddressString() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when there are no interfaces, hence the check;
            // the first match in enumeration order wins.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
