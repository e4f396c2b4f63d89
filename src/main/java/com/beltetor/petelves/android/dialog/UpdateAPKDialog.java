/*
 * Builds a dialog around an inflated layout whose inner LinearLayout holds caller-supplied views.
 * A view can be passed to the constructor or appended later, and the container's width can be
 * changed after construction.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.petelves.android.R;

public class UpdateAPKDialog extends Dialog {
    private LinearLayout contentView;

    public UpdateAPKDialog(Context context){
        // Delegates with a null view, so nothing is appended to the container at construction.
        this(context,null);
    }

    public UpdateAPKDialog(Context context, View view ) {
        super(context, R.style.DialogTheme);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_order_sceen_layout, null);
        contentView = (LinearLayout)dialogView.findViewById(R.id.dialog_content_layout);

        if(view!=null){
            contentView.addView(view);
        }

        setContentView(dialogView);
    }

    /**
     设置内容view宽度
     */
    public void setContentViewWidth(int width){
        // Width takes pixels or the LayoutParams constants MATCH_PARENT (-1) and WRAP_CONTENT
        // (-2), and the params object is set back so the change takes effect.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = width;
        contentView.setLayoutParams(params);
    }
    /**
     * 添加内容布局
     */
    public void addDetailsView(View view) {
        if(contentView!=null){
            contentView.addView(view);
        }
    }
}
