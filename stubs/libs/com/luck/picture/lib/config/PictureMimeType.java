/* Stand-in for PictureSelector's PictureMimeType (not served by any registry): media kinds as ints, and a MIME type's kind. */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int IMAGE = 1;
    private static final int VIDEO = 2;
    private static final int AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return IMAGE;
    }

    public static int ofVideo() {
        return VIDEO;
    }

    /** 2 for a video MIME type such as "video/mp4", 3 for audio, else 1 (image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            String type = pictureType.trim();
            if (type.startsWith("video")) {
                return VIDEO;
            }
            if (type.startsWith("audio")) {
                return AUDIO;
            }
        }
        return IMAGE;
    }
}
