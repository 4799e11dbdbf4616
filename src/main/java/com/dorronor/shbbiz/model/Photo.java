/*
 * Public fields with no accessors, so JSON conversion maps them by name; imgs holds several paths,
 * while cover and video hold one each.
 */
package com.dorronor.shbbiz.model;

import java.util.List;

/**
 * The media uploaded for a product, kept as JSON in Hawk until the product is saved: the image
 * paths, the cover and the video.
 */
public class Photo {
    public List<String> imgs;
    public String cover;
    public String video;
}
