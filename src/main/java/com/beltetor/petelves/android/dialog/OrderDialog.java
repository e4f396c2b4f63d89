/*
 * A dialog shell, themed with main_menu_animstyle, that inflates a frame layout and lets callers
 * stack views into its inner LinearLayout container. Subclasses fill the container through
 * addDetailsView and can change its width through setContentViewWidth.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.petelves.android.R;

public class OrderDialog extends Dialog {
    private LinearLayout contentView;
    public OrderDialog(Context context) {
        // Builds an empty shell; content is added later with addDetailsView.
        this(context, null);
    }

    public OrderDialog(Context context, View layout) {
        super(context, R.style.main_menu_animstyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_sceen_layout, null);
        contentView = (LinearLayout) view.findViewById(R.id.dialog_content_layout);
        // A null layout is skipped, so the container starts empty.
        if (layout != null) {
            contentView.addView(layout);
        }
        setContentView(view);
    }

    /**
     * Changes only the inner container's width, not the dialog window's.
     */
    public void setContentViewWidth(int width) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = width;
        contentView.setLayoutParams(params);
    }

    /**
     * Appends after any views already added, so views are stacked in the order of the calls.
     */
    public void addDetailsView(View layout) {
        if (contentView != null) {
            contentView.addView(layout);
        }
    }
}
