/*
 * A Dialog whose whole content is a white vertical LinearLayout. A caller's view goes into it at
 * construction or later through addDetailsView, and its pixel width can be changed after creation.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.petelves.android.R;

/**
 * 通用弹框底座：一个白底的竖向容器，子类或调用方把自己的内容 view 放进去
 */
public class CustomDialog extends Dialog {
    private LinearLayout contentView;

    /**
     * view 可以为 null，之后再用 addDetailsView 添加内容
     */
    public CustomDialog(Context context, View view) {
        // The window style comes from the app resources and is shared by every dialog built
        // through DialogUtils.
        super(context, R.style.transparentFrameWindowStyle);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        if (view != null) {
            contentView.addView(view);
        }
        // The container starts at MATCH_PARENT width and WRAP_CONTENT height; setContentViewWidth
        // later replaces only the width.
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置内容宽度（像素）
     */
    public void setContentViewWidth(int width) {
        // getLayoutParams is non-null here because the constructor attached the container through
        // setContentView with explicit params.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = width;
        contentView.setLayoutParams(params);
    }

    /**
     * 添加内容布局
     */
    public void addDetailsView(View view) {
        if (contentView != null) {
            // Views stack vertically in the order they are added.
            contentView.addView(view);
        }
    }
}
