/*
 * Request codes for taking a photo, choosing an image and recording audio; the three values
 * differ, so each result can be matched to its request.
 */
package com.dorronor.shbbiz.customwebview.utils;

public class WebviewGlobals {
    public static final int CAMERA_REQUEST_CODE     = 1111;//拍照
    public static final int CHOOSE_FILE_REQUEST_CODE= 2222;//选择图片
    public static final int RECORD_REQUEST_CODE= 3333;//录音
}
