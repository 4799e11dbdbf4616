/*
 * Runs as a foreground service that plays bundled audio assets and, between sounds, polls the
 * server for new orders every 30 seconds. Each start intent clears pending work on the background
 * player thread. It then either plays the named asset or schedules a CheckOrderTask. A finished
 * sound, a failed playback or a poll with nothing new schedules the next CheckOrderTask on that
 * same thread. CheckOrderTask makes a blocking HTTP request there and, when orders are waiting,
 * hands a file name to MainHandler, which plays it through the service's MediaPlayer and so leads
 * back to the next poll via onCompletion.
 */
package com.dorronor.shbbiz.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;
import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.MainActivity;
import com.dorronor.shbbiz.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener {

    public static final String TAG = "MediaPlayerService";
    /**
     * 30 * 1000 = 30000 ms, the delay before every scheduled CheckOrderTask.
     */
    protected static final long TIME_DELAY = 30 * 1000; //定时30s

    /**
     * Id passed to startForeground for the ongoing notification that keeps the service in the
     * foreground.
     */
    public static final int FORIGN_SERVICE_NOTIFICATION = 12;

    /**
     * Created in onCreate and set to null in onDestroy; MainHandler checks for null to skip
     * messages that arrive after destruction.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Background looper thread on which every CheckOrderTask runs, so its blocking network call
     * stays off the main thread.
     */
    private HandlerThread playerThread;
    /**
     * Posts to playerThread; its queue holds the pending poll and is cleared at each new start
     * intent.
     */
    private Handler mediaHandler;

    /**
     * Bound to the looper of the thread that runs onCreate, so file names it receives are played
     * there rather than on playerThread.
     */
    private MainHandler mainHandler;

    public static final String NOTIFICATION_CHANNEL = "notificationChannel";

    /*声音文件*/
    public static final String SOUND_FILE_NEW_ORDER = "newOrder.mp3";
    public static final String SOUND_FILE_URGED_ORDER = "cuiOrder.mp3";
    public static final String SOUND_FILE_REFUND_ORDER = "tuiOrder.mp3";
    public static final String SOUND_FILE_NEW_MSG = "newmsg.mp3";
    /**
     * Not an asset: handleIntent treats this value as a request to schedule a poll instead of
     * playback.
     */
    public static final String SOUND_FILE_CHECK = "check";
    public static final String SOUND_FILE_AUTO_ORDER = "autoorder.mp3";//自动接单

    public static final String SOUND_FILE_SYS_AGREE_ORDER = "sysagreeOrder.mp3";//		系统协商同意退单提醒
    public static final String SOUND_FILE_PLAT_AGREE_ORDER = "platagreeOrder.mp3";//		平台介入同意退单提醒
    public static final String SOUND_FILE_CANCEL_ORDER = "cancelOrder.mp3";//订单取消
    public static final String SOUND_FILE_BOOK_ORDER = "yudingOrder.mp3";//预定订单提醒
    public static final String SOUND_FILE_AUTO_JIE_DAN_ORDER = "autojiedanOrder.mp3";//自动接单提醒
    public static final String SOUND_FILE_UNJIEDAN_ORDER = "unjiedanOrder.mp3";//	有超时未接单订单提醒

    /**
     * @param context
     * @param soundName the SOUND_FILE_* which you can find in this class
     * @return Intent,use startservice
     */
    public static Intent buildIntent(Context context, String soundName) {
        // The extra key "soundName" is the one handleIntent reads back.
        Intent intent = new Intent(context, MediaPlayerService.class);
        intent.putExtra("soundName", soundName);
        return intent;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service is only driven through start intents such as
        // buildIntent builds.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // Goes foreground first, before the thread and player exist.
        setNotification();
        playerThread = new HandlerThread("playerThread");
        playerThread.start();
        // mediaHandler and every CheckOrderTask share this looper.
        mediaHandler = new Handler(playerThread.getLooper());
        mainHandler = new MainHandler(this);
        mediaPlayer = new MediaPlayer();
        // Completion of each sound is what schedules the next poll.
        mediaPlayer.setOnCompletionListener(this);
    }

    @SuppressLint("NewApi")
    private void setNotification() {
        //设置通知通道
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String name = getString(R.string.订单通知);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL, name, importance);
            channel.setDescription(getString(R.string.请开启订单通知));
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity; request code 0 and no flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        // 设置通知内容
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)//设置为一个正在进行的通知。它们通常用来表示一个后台任务,用户积极参与（如播放音乐）或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(pendingIntent)
                .setContentText(getString(R.string.正在运行))
                .build();
        //设置前台服务
        startForeground(FORIGN_SERVICE_NOTIFICATION, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops any pending CheckOrderTask, so no poll runs after destruction.
        playerThread.quit();
        mediaPlayer.stop();
        mediaPlayer.release();
        // Nulled so MainHandler ignores messages delivered later.
        mediaPlayer = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // The base implementation normally returns START_STICKY; on such a restart the intent can
        // be null, which handleIntent handles.
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleIntent(Intent intent) {
        // A null intent carries no sound, so it only restarts polling.
        if (intent == null) {
            mediaHandler.removeCallbacksAndMessages(null);//移除Handler消息队列中所有未执行的消息
            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
            return;
        }
        String soundName = intent.getStringExtra("soundName");
        mediaHandler.removeCallbacksAndMessages(null);//移除Handler消息队列中所有未执行的消息
        // Example: buildIntent(ctx, SOUND_FILE_CHECK) posts a poll 30 s later, while
        // buildIntent(ctx, SOUND_FILE_NEW_ORDER) plays "newOrder.mp3" at once and its completion
        // posts the poll.
        if (SOUND_FILE_CHECK.equals(soundName)) {
            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
        } else {
            // A missing extra gives null here, which playSound turns into a scheduled poll.
            playSound(soundName);
        }
    }

    protected void playSound(String soundName) {
        // Nothing to play means no completion callback will come, so scheduling the poll here
        // keeps the loop running.
        if (TextUtils.isEmpty(soundName)) {
            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
            return;
        }
        // A new sound interrupts the current one; stop() does not invoke onCompletion, so only the
        // new sound's completion schedules a poll.
        try {
            //判断音频是否在播放
            if (mediaPlayer.isPlaying()) {
                //停止播放
                mediaPlayer.stop();
            }
            mediaPlayer.reset();//使MediaPlayer恢复到未初使化的状态
            // The name is a path inside the APK's assets folder, e.g. "newOrder.mp3".
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd(soundName);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());//设置要播放的文件
            //准备播放
            mediaPlayer.prepare();
            //开始播放
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset or failed prepare produces no completion callback, so without this
            // post polling would stop.
            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
        }

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        //mediaPlayer播放完毕,发出下一个检测请求定时,使用handler自带hanlderThread进行请求
        mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
    }

    /**
     * 检测是否有新订单
     */
    public static class CheckOrderTask implements Runnable {
        /**
         * Static nested class holding only the two handlers, so a pending task keeps no reference
         * to the service itself.
         */
        private MainHandler mainHandler;
        private Handler mediaHandler;

        public CheckOrderTask(MainHandler mainHandler, Handler mediaHandler) {
            this.mainHandler = mainHandler;
            this.mediaHandler = mediaHandler;
        }

        @Override
        public void run() {
            //这里请求http请求,查询是否有新订单
            Log.e(TAG, "run: ");
            // Request body is {"status":"1","page":1}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("status", "1");
                jsonObject.put("page", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // execute() below is synchronous and blocks playerThread until the server answers or
            // the call fails.
            Call call = HttpRequestUtil.post("biz/waimai/order/getNewOrders", jsonObject.toString());
            try {
                Response response = call.execute();
                if (response.isSuccessful()) {
                    // The body string can be read only once, so it is kept for both logging and
                    // parsing.
                    String result = response.body().string();
                    Log.e(TAG, result);
                    //判断是否有新订单,有则发消息播放提示音
                    BizResponse bizResponse = new Gson().fromJson(result, BizResponse.class);
                    // Error "0" is success. A count above zero hands "newOrder.mp3" to MainHandler
                    // instead of re-posting, and the replay's completion resumes polling.
                    if ("0".equals(bizResponse.error)) {
                        // Example: if neworders parses to 3 the message is sent; if it parses to 0
                        // the poll is posted again.
                        int count = Utils.parseInt(bizResponse.data.neworders);
                        if (count > 0) {
                            //发消息更新
                            Message message = Message.obtain();
                            // Only obj is set; MainHandler reads it as the asset name.
                            message.obj = "newOrder.mp3";
                            mainHandler.sendMessage(message);
                        } else {
                            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);//查询不到请求数据,重新计时
                        }
                    } else {
                        mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);//查询不到请求数据,重新计时
                    }

                } else {
                    mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);//查询不到请求数据,重新计时
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from sending, reading or parsing lands here, so polling continues
                // after errors.
                mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);//查询不到请求数据,重新计时
            }

        }


    }

    /**
     * 使用弱引用的静态内部类,防止内存泄漏
     */
    public static class MainHandler extends Handler {

        /**
         * Weak, so a queued message does not keep a destroyed service in memory.
         */
        private WeakReference<MediaPlayerService> serviceWeakReference;

        public MainHandler(MediaPlayerService serivce) {
            this.serviceWeakReference = new WeakReference<>(serivce);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //播放消息中指定的声音文件
            String file = (String) msg.obj;
            // If the service has been collected or destroyed, the message is dropped and no further
            // check is scheduled.
            if (serviceWeakReference.get() != null && serviceWeakReference.get().mediaPlayer != null) {
                // playSound stops any current sound, plays the file, and its completion resumes
                // polling.
                serviceWeakReference.get().playSound(file);
            }
        }


    }

}
