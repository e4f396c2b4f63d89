/*
 * Stand-in for the UMeng share SDK com.umeng.socialize (not served by any registry): a WeChat mini
 * program page to share (page path and the mini program's original ID).
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
