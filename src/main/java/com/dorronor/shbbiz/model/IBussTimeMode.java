/*
 * loadBussTime answers through the listener's onComplete rather than a return value, so the caller
 * continues from that callback.
 */
package com.dorronor.shbbiz.model;

/**
 * Model of the business time screens: loads the shop's time settings.
 */
public interface IBussTimeMode {

    void loadBussTime(BussTimeOnLoadListener loadListener);

    interface BussTimeOnLoadListener {
        void onComplete(BussTimeMode mode);
    }
}
