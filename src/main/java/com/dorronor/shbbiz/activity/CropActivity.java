/*
 * Lets the user crop an image given by a Uri and returns the Uri of the cropped file to the caller
 * as the activity result. Callers build the launch Intent with buildIntent, and onCreate loads
 * that Uri into the crop view and wires up the done and back buttons. The done button starts a
 * crop into a new temporary JPEG. The crop view's save-complete listener then sets RESULT_OK with
 * the saved Uri and finishes. The click subscription is kept so onDestroy can dispose of it.
 */
package com.dorronor.shbbiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.dorronor.shbbiz.R;
import com.steelkiwi.cropiwa.CropIwaView;
import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CropActivity extends AppCompatActivity {
    /**
     * buildIntent stores the source image Uri under this key and onCreate reads it back; it holds
     * a Uri, not a path string.
     */
    private static final String INTENT_PARAM_FILE_PATH = "filePath";

    /**
     * Holds the Uri of the saved crop and is set only on the RESULT_OK path.
     */
    public static final String RESULT_PARAM_FILE_URI = "fileUri";
    public static final String TAG = "CropActivity";

    public static Intent buildIntent(Context context, Uri fileUri) {
        Intent i = new Intent(context, CropActivity.class);
        i.putExtra(INTENT_PARAM_FILE_PATH, fileUri);
        return i;
    }

    /**
     * These views are filled in by CropActivity$$ViewBinder during ButterKnife.bind and are null
     * before that call.
     */
    CropIwaView ciCrop;
    ImageView ivBack;
    ImageView ivDone;
    private Disposable subscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are changed before super.onCreate and setContentView, so they are in place
        // before any content is attached.
        setStatusBar();
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView; requesting it after content
        // has been added throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);//绑定ButterKnife

        Uri imageUri = getIntent().getParcelableExtra(INTENT_PARAM_FILE_PATH);
        ciCrop.setImageUri(imageUri);
        // Fires once the crop has been written to the output Uri, then returns that Uri to the
        // caller and closes the screen.
        ciCrop.setCropSaveCompleteListener(uri -> {
            Intent intent = new Intent();
            intent.putExtra(RESULT_PARAM_FILE_URI, uri);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // throttleFirst keeps only the first click in each one-second window. For example, taps at
        // 0 ms, 300 ms and 1200 ms start crops at 0 and 1200 only, so a quick double tap does not
        // start two crops into two files.
        subscribe = RxView.clicks(ivDone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    try {
                        // The output is a 200x200 pixel JPEG at quality 100. If the temp file
                        // cannot be created, the IOException is only printed, no crop starts, and
                        // the screen stays open.
                        ciCrop.crop(new CropIwaSaveConfig.Builder(Uri.fromFile(getOutFile()))
                                .setSize(200, 200) //px
                                .setQuality(100) //Hint for lossy compression formats, 0 - 100.
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .build());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
        ivBack.setOnClickListener((v) -> {
            finish();
        });
    }

    /**
     * onCreate uses this layout id; a subclass can override it to supply a different layout.
     */
    protected int layoutRes() {
        return R.layout.activity_crop;
    }

    @Override
    protected void onDestroy() {
        // Disposing of the click subscription stops any further crop requests from ivDone once the
        // activity is gone.
        super.onDestroy();
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * Lets content lay out under the status and navigation bars and paints the status bar fully
     * transparent. The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
     * added because setStatusBarColor only takes effect under those conditions.
     */
    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#00000000"));
    }

    private File getOutFile() throws IOException {
        // Produces a name such as JPEG_<yyyyMMdd_HHmmss>_crop, and createTempFile appends random
        // digits and .jpg to it. Two crops made in the same second therefore still get different,
        // newly created empty files in the app's external Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return File.createTempFile(
                "JPEG_" + timeStamp + "_crop",
                ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        );
    }
}
