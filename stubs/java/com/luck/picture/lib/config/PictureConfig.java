/*
 * Stand-in for the com.luck.picture.lib picture selector (not served by any registry): the
 * selection modes and the default request code its callers name.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    /** 默认的 onActivityResult 请求码 */
    public static final int CHOOSE_REQUEST = 188;
}
