package com.beltetor.petelves.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 页面的滚动区: 下拉刷新(VerticalSwipeRefreshLayout.setScrollUpChild)据它是否已滚到顶部来决定能否下拉
 */
public class FScrollView extends ScrollView {

    public FScrollView(Context context) {
        super(context);
    }

    public FScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
