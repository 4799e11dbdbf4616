package com.renbevan.mapwrapper.location;

import com.renbevan.mapwrapper.model.WWLocationInfo;

/**
 * Description: 定位结果回调
 */
public interface WWLocationChangeListener {

    /**
     * Called for failed fixes too; a non-zero error code in the info means no position.
     */
    void onLocationChange(WWLocationInfo info);
}
