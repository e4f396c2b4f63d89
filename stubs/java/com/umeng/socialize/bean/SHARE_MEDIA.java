/*
 * Stand-in for the UMeng share SDK com.umeng.socialize (not served by any registry): the share
 * platforms its callers name (WEIXIN; WEIXIN_FAVORITE is compared by name in ShareUtils).
 */
package com.umeng.socialize.bean;

/**
 * UMeng's enum has more platforms, such as QQ; this stub has only these two.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_FAVORITE
}
