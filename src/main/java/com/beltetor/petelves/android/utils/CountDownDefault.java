package com.beltetor.petelves.android.utils;

import com.beltetor.petelves.android.views.TimeViewListener;

/**
 * 默认的倒计时文字样式：时:分:秒（TimeViewListener 的默认实现）
 */
public class CountDownDefault implements TimeViewListener {
}
