/* Stand-in for PictureSelector's LocalMedia (not served by any registry): one chosen media file, its path and MIME type. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String path;
    private final String pictureType;

    /**
     * {@code mimeType} is 1 image, 2 video, 3 audio; {@code pictureType} the MIME type, e.g.
     * "image/jpeg". Only the path and the MIME type are read back, so only they are kept.
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    /** For an item already in a selection (selection state not kept); the MIME type follows from {@code mimeType}. */
    public LocalMedia(String path, long duration, boolean checked, int position, int num, int mimeType) {
        this(path, duration, mimeType, mimeType == 2 ? "video/mp4" : mimeType == 3 ? "audio/mpeg" : "image/jpeg");
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }
}
