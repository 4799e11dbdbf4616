/* Stand-in for BGAQRCode's QRCodeView (not served by any registry): no camera here; an empty frame that passes on a result delivered to it while spotting. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Results come only through deliverResult, which passes on at most one per startSpot call;
 * stopCamera and onDestroy end spotting, and the camera-error callback is never raised.
 */
public abstract class QRCodeView extends FrameLayout {

    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** There is no camera to open; the frame stays empty. */
    public void startCamera() {
    }

    /** Looks for one code: the next delivered result is passed on, then spotting stops. */
    public void startSpot() {
        spotting = true;
    }

    /** The frame has no scan rectangle to show. */
    public void showScanRect() {
    }

    public void stopCamera() {
        spotting = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Hands a decoded code to the view, as a camera frame would: passed to the delegate if the view
     * is spotting, dropped otherwise.
     */
    public void deliverResult(String result) {
        if (spotting && delegate != null) {
            spotting = false;
            delegate.onScanQRCodeSuccess(result);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
