/*
 * Shows a fixed list of five refund reasons in a full-width dialog anchored to the bottom of the
 * screen. The constructor fills the list, and onCreate inflates the layout, places the window,
 * sets an adapter over that list and wires the cancel view. Choosing a row dismisses the dialog
 * and passes the row position, together with the same list, to the listener. Cancel or a touch
 * outside closes the dialog without calling the listener.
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
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.ItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的退款原因列表，点一项后关闭并回传原因列表和位置
 */
public class RefundReasonDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Activity mActivity;
    private SelectDialogListener mListener;
    /**
     * Filled once in the constructor and read by both the adapter and the callback, so a reported
     * position always indexes the same reason the row showed.
     */
    private List<ItemBean> mList = new ArrayList<>();

    public interface SelectDialogListener {
        /**
         * Gets the list along with the position, so the caller can read the chosen reason with
         * list.get(position) without keeping its own copy.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id, List<ItemBean> list);
    }

    public RefundReasonDialog(Activity activity, int theme, SelectDialogListener listener) {
        super(activity, theme);
        this.mActivity = activity;
        this.mListener = listener;
        setCanceledOnTouchOutside(true);
        // Insertion order is the display order, so the first reason is position 0 and the last is
        // position 4.
        mList.add(new ItemBean(0, "商品质量问题"));
        mList.add(new ItemBean(0, "商品与描述不符"));
        mList.add(new ItemBean(0, "商品错发漏发"));
        mList.add(new ItemBean(0, "客户不想要了"));
        mList.add(new ItemBean(0, "其他原因"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent, which drops its root layout params, so
        // setContentView supplies explicit ones: full width and wrap-content height.
        View view = getLayoutInflater().inflate(R.layout.refund_reason_dialog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        // Removes any padding the theme puts on the decor view, so the content can span the whole
        // width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM; //贴到底部
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes to the window, so the bottom gravity and full width take
        // effect.
        onWindowAttributesChanged(wl);

        ListView listView = (ListView) findViewById(R.id.refund_reason_list);
        listView.setAdapter(new ReasonAdapter());
        listView.setOnItemClickListener(this);
        findViewById(R.id.refund_reason_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses before notifying, so the dialog is already closing when the listener opens
        // whatever comes next.
        dismiss();
        // A null listener is allowed; a selection then only closes the dialog.
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id, mList);
        }
    }

    private class ReasonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, so the callback's id and position arguments carry the
            // same number.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its view and only has its text replaced; the item layout's root
            // must be a TextView because of the cast below.
            if (convertView == null) {
                convertView = mActivity.getLayoutInflater().inflate(R.layout.refund_reason_dialog_item, parent, false);
            }
            ((TextView) convertView).setText(mList.get(position).getTitle());
            return convertView;
        }
    }
}
