/* Stand-in for CropIwa's CropIwaSaveConfig (not served by any registry): where and how CropIwaView saves the cropped image. */
package com.steelkiwi.cropiwa.config;

import android.graphics.Bitmap;
import android.net.Uri;

public class CropIwaSaveConfig {

    private final Uri dstUri;
    private final int width;
    private final int height;
    private final int quality;
    private final Bitmap.CompressFormat compressFormat;

    private CropIwaSaveConfig(Builder builder) {
        this.dstUri = builder.dstUri;
        this.width = builder.width;
        this.height = builder.height;
        this.quality = builder.quality;
        this.compressFormat = builder.compressFormat;
    }

    public Uri getDstUri() {
        return dstUri;
    }

    /** Width in px of the saved image; 0 keeps the source size. */
    public int getWidth() {
        return width;
    }

    /** Height in px of the saved image; 0 keeps the source size. */
    public int getHeight() {
        return height;
    }

    public int getQuality() {
        return quality;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }

    public static class Builder {

        private final Uri dstUri;
        private int width;
        private int height;
        private int quality = 90;
        private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

        public Builder(Uri dstUri) {
            this.dstUri = dstUri;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** 0 - 100, a hint for lossy formats. */
        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public CropIwaSaveConfig build() {
            return new CropIwaSaveConfig(this);
        }
    }
}
