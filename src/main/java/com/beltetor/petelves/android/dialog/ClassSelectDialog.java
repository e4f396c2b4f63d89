/*
 * Lets the user filter by category in a two-column sheet pinned to the bottom of the screen. The
 * left column lists top-level categories, and the right column lists the subcategories of the
 * category at index pos. Entry 0 of each subcategory list acts as an "all" switch whose selected
 * flag is kept equal to whether every other entry is selected. Each category's selNum counts its
 * selected entries from index 1 on. All flags are changed in place on the caller's list, so they
 * stay changed after cancel. Confirm hands that list to ClassSelectDialogListener and closes the
 * dialog.
 */
package com.beltetor.petelves.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.adapter.ClassSelectLeftAda;
import com.beltetor.petelves.android.ui.adapter.ClassSelectRightAda;
import com.beltetor.petelves.android.ui.entity.Classification;
import com.beltetor.petelves.android.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 分类筛选
 */
public class ClassSelectDialog extends Dialog implements ClassSelectLeftAda.OnItemClickListener, ClassSelectRightAda.OnItemClickListener {

    private Activity mActivity;
    private RecyclerView recyclerViewLeft, recyclerViewRight;
    private ClassSelectLeftAda mLeftTitleAda;
    private ClassSelectRightAda ada;
    private TextView tv_cancel, tv_ok;
    private List<Classification.ContentBean> mList = new ArrayList<>();
    /**
     * Index of the category whose subcategories fill the right column; starts at 0 and changes
     * only on a tap in the left column.
     */
    private int pos = 0;
    private ClassSelectDialogListener mListener;

    public ClassSelectDialog(Activity activity, List<Classification.ContentBean> list, int themeResId, ClassSelectDialogListener listener) {
        super(activity, themeResId);
        this.mActivity = activity;
        this.mList = list;
        this.mListener = listener;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = getLayoutInflater().inflate(R.layout.dialog_class_select, null);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        window.setWindowAnimations(R.style.main_menu_animstyle);  //设置窗口弹出动画
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0; //设置window坐标
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight(); //设置窗口到底部
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(wl);
        initViews();
    }

    private void initViews() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        recyclerViewLeft = findViewById(R.id.recyclerViewLeft);
        recyclerViewRight = findViewById(R.id.recyclerViewRight);

        ViewGroup.LayoutParams layoutParams = recyclerViewLeft.getLayoutParams();
        // The left column takes a quarter of the window width, e.g. 270 px on a 1080 px-wide
        // window.
        layoutParams.width = DensityUtil.getWindowWidth(mActivity) / 4;
        recyclerViewLeft.setLayoutParams(layoutParams);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm does not dismiss. Otherwise the callback runs before
                // dismiss, while the dialog is still showing.
                if (mListener != null) {
                    mListener.onOkBtnClick(mList);
                    dismiss();
                }
            }
        });

        // Both adapters get this dialog as their click listener, so taps from either column arrive
        // at onItemClick below.
        if (mLeftTitleAda == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewLeft.setLayoutManager(layoutManager);
            mLeftTitleAda = new ClassSelectLeftAda(mActivity, DensityUtil.getWindowWidth(mActivity), mList);
            mLeftTitleAda.setOnItemClickListener(this);
            recyclerViewLeft.setAdapter(mLeftTitleAda);
        } else {
            mLeftTitleAda.notifyDataSetChanged();
        }

        // An empty list gets no right adapter, and since ada then stays null the "all" sync below
        // is skipped too.
        if (mList.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewRight.setLayoutManager(layoutManager);
            ada = new ClassSelectRightAda(mActivity, DensityUtil.getWindowWidth(mActivity), mList, pos);
            ada.setOnItemClickListener(this);
            recyclerViewRight.setAdapter(ada);
        }

        // Sets entry 0 of the current category to match the others: any unselected entry from
        // index 1 on clears it, otherwise it is set. E.g. [all, A selected, B selected] sets all
        // to true, and a list holding only entry 0 also sets it true. get(0) needs at least one
        // subcategory.
        if (ada != null) {
            boolean isB = false;
            for (int i = 0; i < mList.get(pos).getSub_category().size(); i++) {
                if (!mList.get(pos).getSub_category().get(i).isSlect() && i != 0) {
                    isB = true;
                    break;
                }
            }
            if (isB) {
                mList.get(pos).getSub_category().get(0).setSlect(false);
                ada.notifyDataSetChanged();
            } else {
                mList.get(pos).getSub_category().get(0).setSlect(true);
                ada.notifyDataSetChanged();
            }
        }
    }

    /**
     * Recounts the selected subcategories of category pos, skipping entry 0, e.g. [all, A
     * selected, B, C selected] gives 2, then refreshes the left column so the count is redrawn.
     */
    public void setSeleNum(int pos, int chiPos) {
        mList.get(pos).setSelNum(0);
        for (int i = 1; i < mList.get(pos).getSub_category().size(); i++) {
            if (mList.get(pos).getSub_category().get(i).isSlect()) {
                mList.get(pos).setSelNum(mList.get(pos).getSelNum() + 1);
            }
        }
        mLeftTitleAda.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        boolean isB = false;
        // Left-column taps carry the tv_leftTitleBtn id and right-column taps the tv_title id;
        // position indexes the category list or the subcategory list of pos respectively.
        switch (view.getId()) {
            case R.id.tv_leftTitleBtn:
                // pos is updated before the right column is rebuilt so later right-column taps act
                // on this category; only one category is marked selected at a time.
                pos = position;
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSlect(false);
                }
                mList.get(position).setSlect(true);
                mLeftTitleAda.notifyDataSetChanged();

                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerViewRight.setLayoutManager(layoutManager);
                // The right column gets a new adapter bound to the tapped position, so its rows
                // switch to that category's subcategories.
                ada = new ClassSelectRightAda(mActivity, DensityUtil.getWindowWidth(mActivity), mList, position);
                ada.setOnItemClickListener(this);
                recyclerViewRight.setAdapter(ada);
                break;
            case R.id.tv_title:
                // Tapping entry 0 sets every entry to the opposite of entry 0's current flag: if
                // all were selected they are all cleared, otherwise all are selected.
                if (position == 0) { //全部
                    if (mList.get(pos).getSub_category().get(0).isSlect()) {
                        for (int i = 0; i < mList.get(pos).getSub_category().size(); i++) {
                            mList.get(pos).getSub_category().get(i).setSlect(false);
                        }
                    } else {
                        for (int i = 0; i < mList.get(pos).getSub_category().size(); i++) {
                            mList.get(pos).getSub_category().get(i).setSlect(true);
                        }
                    }
                    ada.notifyDataSetChanged();
                    setSeleNum(pos, position);
                    // Returns early because the steps below would only recompute entry 0, which is
                    // already consistent after the bulk change.
                    return;
                }
                // Toggles one subcategory, then re-derives entry 0 with the same rule as
                // initViews, e.g. deselecting B when all, A and B were selected clears all.
                if (mList.get(pos).getSub_category().get(position).isSlect()) {
                    mList.get(pos).getSub_category().get(position).setSlect(false);
                } else {
                    mList.get(pos).getSub_category().get(position).setSlect(true);
                }

                for (int i = 0; i < mList.get(pos).getSub_category().size(); i++) {
                    if (!mList.get(pos).getSub_category().get(i).isSlect() && i != 0) {
                        isB = true;
                        break;
                    }
                }
                if (isB) {
                    mList.get(pos).getSub_category().get(0).setSlect(false);
                    ada.notifyDataSetChanged();
                } else {
                    mList.get(pos).getSub_category().get(0).setSlect(true);
                    ada.notifyDataSetChanged();
                }
                // Recounts after every change so the left column's count stays in step with the
                // flags.
                setSeleNum(pos, position);
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Receives the whole category list with its updated selection flags when confirm is tapped.
     */
    public interface ClassSelectDialogListener {
        void onOkBtnClick(List<Classification.ContentBean> mlist);
    }
}
