/*
 * A filter dialog that shows OrderSceenEntity items in a two-column grid inside the OrderDialog
 * shell. Items are grouped by type 0 to 3, and each group acts like a radio group in which the
 * selected item can also be tapped off. The left button clears every selection and cancels; the
 * right button cancels and then hands the same list to OrderSceenDialogListener. All selection
 * state lives in the list passed in, and it is changed in place.
 */
package com.beltetor.petelves.android.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.adapter.OrderSceenAda;
import com.beltetor.petelves.android.ui.entity.OrderSceenEntity;

import java.util.List;

public class OrderSceenDialog extends OrderDialog implements OrderSceenAda.OnItemClickListener {
    private TextView leftText = null;
    private TextView rightText = null;
    private RecyclerView recyclerView;
    private OrderSceenAda mAdapter;
    private OrderSceenDialogListener listener;
    private List<OrderSceenEntity> mList;
    /**
     * The listener and list must be stored before initView, which builds the adapter from mList.
     */
    public OrderSceenDialog(Context context, List<OrderSceenEntity> mList,OrderSceenDialogListener listener) {
        super(context, null);
        this.listener = listener;
        this.mList=mList;
        initView(context);
    }

    @Override
    public void onItemClick(View view, int position) {


        // Records the state before the group is cleared. Example: A (type 0, selected) and B (type
        // 0). Tapping B clears both, wasSelected is false, so B becomes selected. Tapping B again
        // clears both and leaves none selected.
        boolean wasSelected=mList.get(position).isSelection();
        // Only items of the tapped item's type are cleared, so choices in other groups stay.
        if(mList.get(position).getType()==0){
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).getType()==0){
                    mList.get(i).setSelection(false);
                }
            }
            // This test uses the state from before the group was cleared, so tapping the
            // selected item leaves it deselected.
            if(wasSelected){
                mList.get(position).setSelection(false);
            }else{
                mList.get(position).setSelection(true);
            }
        }else if(mList.get(position).getType()==1){
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).getType()==1){
                    mList.get(i).setSelection(false);
                }
            }
            if(wasSelected){
                mList.get(position).setSelection(false);
            }else{
                mList.get(position).setSelection(true);
            }

        }else if(mList.get(position).getType()==2){
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).getType()==2){
                    mList.get(i).setSelection(false);
                }
            }
            if(wasSelected){
                mList.get(position).setSelection(false);
            }else{
                mList.get(position).setSelection(true);
            }

        }else if(mList.get(position).getType()==3){
            for(int i=0;i<mList.size();i++){
                if(mList.get(i).getType()==3){
                    mList.get(i).setSelection(false);
                }
            }
            if(wasSelected){
                mList.get(position).setSelection(false);
            }else{
                mList.get(position).setSelection(true);
            }

        }

        // Redraws the whole grid, because several items in the group may have changed.
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


    public interface OrderSceenDialogListener{

        void onRightClick(List<OrderSceenEntity> mList);

    }

    private void initView(final Context context) {
        addDetailsView(getContentView(context));
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reset clears items of every type. The listener is not called, so the caller
                // only sees the cleared list if it reads it afterwards.
                for(int i=0;i<mList.size();i++){
                    mList.get(i).setSelection(false);
                }
                mAdapter.notifyDataSetChanged();
                cancel();

            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the listener gets the list with its current selections.
                cancel();
                listener.onRightClick(mList);

            }
        });

        if(mAdapter==null){
            mAdapter=new OrderSceenAda(context,mList);
            mAdapter.setOnItemClickListener(this);
            // Two items per row; for example, five items make rows of 2, 2 and 1.
            GridLayoutManager gridLayoutManager=new GridLayoutManager(context,2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }else {

            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Inflates the layout and assigns the buttons and the grid; initView dereferences them right
     * after this returns.
     */
    private View getContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_right_order_sceen, null);
        leftText=(TextView) contentView.findViewById(R.id.dialog_update_left_btn);
        rightText=(TextView) contentView.findViewById(R.id.dialog_update_right_btn);
        recyclerView=(RecyclerView) contentView.findViewById(R.id.recyclerView);


        return contentView;
    }
}
