/*
 * Stand-in for the com.luck.picture.lib picture selector (not served by any registry): the media
 * type and the output format its callers name.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final String PNG = ".png";

    /** 只选图片 */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
