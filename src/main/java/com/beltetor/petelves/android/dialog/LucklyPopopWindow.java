/*
 * Shows a popup menu of text rows under an anchor view, with the menu's right edge lined up with
 * the anchor's right edge. The constructor inflates the layout and connects its RecyclerView to
 * the inner MenuAdapter. It also makes the window wrap its content, take focus and close on
 * outside touches. Callers then set the rows and, if they want, margins, padding and dividers, and
 * finally call showAtLocation(parent, anchor). A tap on a row sends that row's position to the
 * single listener. The adapter reads only mData, so rows must change only through setData.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右侧工具按钮弹出的菜单，点击某一项时按位置回调
 */
public class LucklyPopopWindow extends PopupWindow {
    /**
     * Kept for dp conversion, for inflating rows and for building the divider decoration.
     */
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private List<String> mData = new ArrayList<>();
    private MenuAdapter mAdapter;
    private OnItemClickListener mListener;
    /**
     * Pixel offsets used by showAtLocation; they stay at zero until setViewMargin is called.
     */
    private int marginLeft, marginTop, marginRight, marginBottom;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public LucklyPopopWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.luckly_popop_window, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.luckly_popop_window_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new MenuAdapter();
        mRecyclerView.setAdapter(mAdapter);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable draws nothing behind the rows while still giving the
        // window a background for outside-touch handling.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 菜单与按钮之间的距离；isDp 为 true 时数值按 dp 换算，否则按像素
     */
    public void setViewMargin(boolean isDp, int left, int top, int right, int bottom) {
        // The conversion happens here, at call time, so each call overwrites all four stored pixel
        // values.
        if (isDp) {
            marginLeft = DensityUtil.dp2px(mActivity, left);
            marginTop = DensityUtil.dp2px(mActivity, top);
            marginRight = DensityUtil.dp2px(mActivity, right);
            marginBottom = DensityUtil.dp2px(mActivity, bottom);
        } else {
            marginLeft = left;
            marginTop = top;
            marginRight = right;
            marginBottom = bottom;
        }
    }

    /**
     * 菜单列表的内边距（像素）
     */
    public void setViewPadding(int left, int top, int right, int bottom) {
        mRecyclerView.setPadding(left, top, right, bottom);
    }

    /**
     * Copies the entries into mData instead of keeping the caller's list, so later changes to that
     * list don't reach the menu; passing null empties the menu.
     */
    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 菜单项之间的分割线：orientation 为 LinearLayoutManager 的方向，height 为线宽（像素）
     */
    public void addItemDecoration(int orientation, int color, int height) {
        // DividerItemDecoration takes the divider thickness from the drawable's intrinsic height
        // in a vertical list and from its width in a horizontal one; sizing the shape height by
        // height covers both.
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, orientation);
        GradientDrawable line = new GradientDrawable();
        line.setColor(color);
        line.setSize(height, height);
        decoration.setDrawable(line);
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 在 parent 窗口里显示，菜单右边与 anchor 的右边对齐，顶部贴着 anchor 的底部
     */
    public void showAtLocation(View parent, View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        View content = getContentView();
        // getWidth() is negative for WRAP_CONTENT, so the content is measured unconstrained to get
        // its real width for right-alignment.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        // Example: anchor at x=600 with width 80, menu width 300, marginRight 16 and marginLeft 0
        // gives x = 600+80-300-16 = 364; y is the anchor's bottom plus marginTop minus
        // marginBottom.
        int x = location[0] + anchor.getWidth() - width - marginRight + marginLeft;
        int y = location[1] + anchor.getHeight() + marginTop - marginBottom;
        // Only x is clamped: a menu wider than the space left of the anchor starts at the window's
        // left edge instead of off screen.
        showAtLocation(parent, Gravity.TOP | Gravity.START, Math.max(x, 0), y);
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.luckly_popop_window_item, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            holder.name.setText(mData.get(position));
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so it matches the current row order.
                        mListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name;

            Holder(View itemView) {
                super(itemView);
                // The item layout's root view must itself be a TextView, or this cast fails.
                name = (TextView) itemView;
            }
        }
    }
}
