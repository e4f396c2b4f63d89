/*
 * A ScrollView that measures its child with no height limit, so lists inside are measured at their
 * full content height. The constructors only pass through to ScrollView.
 */
package com.beltetor.petelves.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

    /**
     * 子布局的高度不受限（同 NestedScrollView），里面的列表会把全部条目排出来，而不是只排一屏
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // ScrollView creates FrameLayout params for its child, which extend MarginLayoutParams, so
        // this cast holds for any child added through it.
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // Width still follows the parent spec minus padding, margins and widthUsed, so the child
        // stays as wide as the visible area.
        int widthSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight()
                + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        // In UNSPECIFIED mode the size part is only a hint, so the child picks its own full
        // height.
        child.measure(widthSpec, MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED));
    }
}
