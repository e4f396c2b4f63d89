/*
 * Shows a two-column grid of time slots, where tapping a slot toggles its isClick flag between 0
 * and 1. The slots are the caller's own list objects, changed in place, so the right button
 * returns that same list with the current flags to TimeChoiceDialogListener and then cancels,
 * while the left button only cancels. All of this is built from the constructor through initView.
 */
package com.beltetor.petelves.android.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.adapter.TimeTagsAda;
import com.beltetor.petelves.android.ui.entity.DateInfo;

import java.util.List;

/**
 * 选择时间段的对话框
 *
 */
public class TimeChoiceDialog extends CustomDialog implements TimeTagsAda.OnItemClickListener{

    private TextView leftText = null;
    private TextView rightText = null;
    private TimeChoiceDialogListener listener;
    private RecyclerView recyclerView;
    private TimeTagsAda mAdapter;
    private List<DateInfo.ContentBean.DateInfoBean> mList;

    public interface TimeChoiceDialogListener {
        void onRightClick(List<DateInfo.ContentBean.DateInfoBean> list);
    }

    public TimeChoiceDialog(Context context, List<DateInfo.ContentBean.DateInfoBean> list, TimeChoiceDialogListener listener) {
        // The content is attached afterwards, through addDetailsView in initView.
        super(context, null);
        this.mList = list;
        this.listener = listener;
        initView(context);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any value other than 0 is treated as selected and reset to 0, so the flag is 0 or 1
        // after one tap. notifyDataSetChanged then redraws the whole grid.
        if(mList.get(position).getIsClick()==0){
            mList.get(position).setIsClick(1);
        }else{
            mList.get(position).setIsClick(0);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


    private void initView(final Context context) {
        // getContentView must run first, because it assigns leftText, rightText and recyclerView,
        // which the lines below dereference.
        addDetailsView(getContentView(context));
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(mList);
                cancel();
            }
        });
        // Builds the adapter only once, and initView is called only from the constructor.
        if(mAdapter==null){
            mAdapter = new TimeTagsAda(context,mList);
            mAdapter.setOnItemClickListener(this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
    }

    private View getContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_time_choice, null);
        leftText = (TextView) contentView.findViewById(R.id.dialog_left_btn);
        rightText = (TextView) contentView.findViewById(R.id.dialog_right_btn);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        return contentView;
    }
}
