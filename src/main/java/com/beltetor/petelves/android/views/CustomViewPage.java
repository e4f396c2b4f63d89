/*
 * Adds no behavior to ViewPager; both constructors only pass through, the two-argument one being
 * what XML inflation calls.
 */
package com.beltetor.petelves.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页各栏目的 ViewPager（手势翻页由 MainAllFrag 的 OnTouchListener 关掉）
 */
public class CustomViewPage extends ViewPager {

    public CustomViewPage(Context context) {
        super(context);
    }

    public CustomViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
