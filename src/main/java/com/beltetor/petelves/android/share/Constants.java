/*
 * Identifiers used by the sharing code, such as the mini program user name.
 */
package com.beltetor.petelves.android.share;

public class Constants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";   //appId
    public static final String SMALL_ROUTINE_ID = "YOUR_MINI_PROGRAM_ID";   //小程序原始ID


}
