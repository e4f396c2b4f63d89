/*
 * Shows a caller-supplied list of strings in a full-width dialog anchored to the bottom of the
 * screen. onCreate places the window, binds the names through an ArrayAdapter and wires the cancel
 * view. Choosing a row dismisses the dialog and reports only the position, so the caller maps it
 * back into its own list.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;

import java.util.List;

/**
 * 底部弹出的选择列表：点一项就关闭弹框，并把该项的位置交给监听
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Activity mActivity;
    private SelectDialogListener mListener;
    /**
     * Kept as passed in, and the adapter reads it directly, so a reported position is an index
     * into the caller's list.
     */
    private List<String> mName;

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.mActivity = activity;
        this.mListener = listener;
        this.mName = names;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.select_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM; //贴到底部
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);

        ListView listView = (ListView) findViewById(R.id.select_dialog_list);
        // Each row uses the item layout and puts the string into its select_dialog_item_name
        // TextView; ArrayAdapter reports each row's id as its position.
        listView.setAdapter(new ArrayAdapter<>(mActivity, R.layout.select_dialog_item, R.id.select_dialog_item_name, mName));
        listView.setOnItemClickListener(this);
        // Cancel, like a touch outside (enabled in the constructor), closes the dialog without
        // calling the listener.
        TextView cancel = (TextView) findViewById(R.id.select_dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses first and then notifies. With a null listener, choosing a row only closes the
        // dialog.
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
    }
}
