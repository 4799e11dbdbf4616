/* Stand-in for CropIwa's CropIwaView (not served by any registry): shows an image and saves its centred region, at the target size's aspect ratio, scaled to that size. */
package com.steelkiwi.cropiwa;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.steelkiwi.cropiwa.config.CropIwaSaveConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropIwaView extends FrameLayout {

    private static final String TAG = "CropIwaView";

    private final ImageView imageView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap image;
    private CropSaveCompleteListener cropSaveCompleteListener;

    public CropIwaView(Context context) {
        this(context, null);
    }

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Loads and shows the image; one that cannot be read is logged and leaves the view empty. */
    public void setImageUri(Uri uri) {
        image = null;
        try {
            // Decodes the whole image at once on the calling thread; the library's view loads the
            // image in the background.
            image = decode(getContext().getContentResolver(), uri);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot load " + uri, e);
        }
        imageView.setImageBitmap(image);
    }

    public void setCropSaveCompleteListener(CropSaveCompleteListener listener) {
        cropSaveCompleteListener = listener;
    }

    /**
     * Crops on a background thread and writes the result to the config's Uri; the listener is then
     * called on the main thread. A failure is logged and the listener is not called.
     */
    public void crop(final CropIwaSaveConfig config) {
        final Bitmap source = image;
        final ContentResolver resolver = getContext().getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    save(resolver, source, config);
                } catch (IOException | RuntimeException e) {
                    // Only logged here; the library's view passes a failed crop to its
                    // ErrorListener.
                    Log.e(TAG, "crop to " + config.getDstUri() + " failed", e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cropSaveCompleteListener != null) {
                            cropSaveCompleteListener.onCroppedRegionSaved(config.getDstUri());
                        }
                    }
                });
            }
        }, TAG).start();
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + uri);
        }
        return bitmap;
    }

    private static void save(ContentResolver resolver, Bitmap source, CropIwaSaveConfig config) throws IOException {
        if (source == null) {
            throw new IOException("no image loaded");
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        boolean sized = config.getWidth() > 0 && config.getHeight() > 0;
        if (sized) {
            // Widest centred region with the target's aspect ratio.
            if ((long) width * config.getHeight() > (long) height * config.getWidth()) {
                cropWidth = Math.max(1, Math.round((float) height * config.getWidth() / config.getHeight()));
            } else {
                cropHeight = Math.max(1, Math.round((float) width * config.getHeight() / config.getWidth()));
            }
        }
        // Always the centred region; the library's view crops whatever area the user has moved and
        // zoomed its crop frame to.
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        if (sized) {
            cropped = Bitmap.createScaledBitmap(cropped, config.getWidth(), config.getHeight(), true);
        }

        OutputStream out = resolver.openOutputStream(config.getDstUri());
        if (out == null) {
            throw new IOException("cannot write " + config.getDstUri());
        }
        try {
            if (!cropped.compress(config.getCompressFormat(), config.getQuality(), out)) {
                throw new IOException("cannot encode to " + config.getDstUri());
            }
        } finally {
            out.close();
        }
    }

    public interface CropSaveCompleteListener {
        void onCroppedRegionSaved(Uri bitmapUri);
    }
}
