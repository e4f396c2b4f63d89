/*
 * Shows a list of ItemBean in a three-column grid where tapping an item flips its own selection
 * flag, so any number of items can be on at once. The constructor stores the list and listener,
 * then initView inflates the layout, wires both header buttons and builds the adapter over that
 * same list. Selection changes are made in place on the caller's list object, so the list handed
 * back through ClassificationSelectionListener is the one that was passed in.
 */
package com.beltetor.petelves.android.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.adapter.ClassificationSelectionAda;
import com.beltetor.petelves.android.ui.entity.ItemBean;

import java.util.List;

public class ClassificationSelectionDialog extends CustomDialog  implements ClassificationSelectionAda.OnItemClickListener {
    private ImageView leftText = null;
    private TextView rightText = null;
    private RecyclerView recyclerView;
    private ClassificationSelectionAda mAdapter;
    private List<ItemBean> mList;
    private ClassificationSelectionListener listener;

    /**
     * mList and listener must be set before initView, because the adapter is built from mList
     * during that call.
     */
    public ClassificationSelectionDialog(Context context, List<ItemBean> list,ClassificationSelectionListener listener) {
        super(context, null);
        this.mList=list;
        this.listener=listener;
        initView(context);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Toggles only the tapped item; other items keep their state. The flag is written straight
        // into the shared list.
        if(mList.get(position).isSlect())
            mList.get(position).setSlect(false);
        else
            mList.get(position).setSlect(true);

        // Refreshes the whole grid, not just the tapped cell.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public interface ClassificationSelectionListener{
        void onRightClick(List<ItemBean> list);
    }
    private void initView(final Context context) {
        // getContentView must run first: it assigns leftText, rightText and recyclerView, which
        // the lines below dereference.
        addDetailsView(getContentView(context));
        // Both buttons behave the same. Each reports the list, including every toggle made so far,
        // and then cancels the dialog.
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick(mList);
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

        // Only the constructor calls initView, so mAdapter is null here and the grid is always
        // built.
        if(mAdapter==null){
            mAdapter=new ClassificationSelectionAda(context,mList);
            mAdapter.setOnItemClickListener(this);
            // Lays the items out three per row; for example, seven items fill rows of 3, 3 and 1.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(context,3);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
    }
    private View getContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_classificationlayout, null);
        leftText=(ImageView) contentView.findViewById(R.id.dialog_left_btn);
        rightText=(TextView) contentView.findViewById(R.id.dialog_right_btn);
        recyclerView=(RecyclerView) contentView.findViewById(R.id.recyclerView);


        return contentView;
    }

}
