/* Stand-in for the AMap search SDK's AMapException: carries the SDK's result codes. */
package com.amap.api.services.core;

public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
}
