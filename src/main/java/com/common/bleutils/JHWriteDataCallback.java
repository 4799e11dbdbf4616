/*
 * Reports success, or an Exception that says why the write failed.
 */
package com.common.bleutils;

/**
 * Result of a write to the Bluetooth printer.
 */
public interface JHWriteDataCallback {
    void onWriteSuccess();

    void onWriteFailure(Exception exception);
}
