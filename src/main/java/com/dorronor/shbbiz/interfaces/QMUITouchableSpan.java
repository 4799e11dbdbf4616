/*
 * Gives spanned text a tap action and its own text and background colours. The framework calls
 * onClick when the spanned characters are tapped, which hands the tap to the subclass through
 * onSpanClick. It calls updateDrawState each time the span is drawn, so the colours stored at
 * construction are applied again on every redraw.
 */
package com.dorronor.shbbiz.interfaces;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span with its own text and background colours, without the default link colour.
 * Subclasses handle the click in onSpanClick. The pressed colours are taken but not shown.
 */
public abstract class QMUITouchableSpan extends ClickableSpan {
    private final int mNormalTextColor;
    private final int mNormalBackgroundColor;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
        mNormalTextColor = normalTextColor;
        mNormalBackgroundColor = normalBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    /**
     * Final, so a subclass can only react to taps through onSpanClick and cannot skip it.
     */
    @Override
    public final void onClick(View widget) {
        onSpanClick(widget);
    }

    /**
     * bgColor is a public field of TextPaint, and setting it paints the stored background behind
     * the spanned characters.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mNormalTextColor);
        ds.bgColor = mNormalBackgroundColor;
        // The underline is added by the caller with its own UnderlineSpan where wanted.
        ds.setUnderlineText(false);
    }
}
