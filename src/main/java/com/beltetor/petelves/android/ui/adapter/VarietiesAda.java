/*
 * Lists pet varieties by name and reports a tap on any row to the listener with that row's current
 * adapter position, leaving what selecting a variety means to the caller.
 */
package com.beltetor.petelves.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.ui.entity.Varieties;

import java.util.List;

/**
 * 宠物品种：点一行即选中该品种
 */
public class VarietiesAda extends RecyclerView.Adapter<VarietiesAda.ViewHolder> {

    private Context mContext;
    private List<Varieties> mList;
    private OnItemClickListener mOnItemClickListener;

    public VarietiesAda(Context context, List<Varieties> list) {
        this.mContext = context;
        this.mList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.items_varieties_ada, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The text comes straight from getName on the Varieties bean. A null list never reaches
        // this point, because getItemCount reports zero rows for it.
        holder.tv_name.setText(mList.get(position).getName());
        // The whole itemView is the tap target. A new listener is attached on each bind and
        // resolves the position only when clicked, so inserts or removals since binding do not
        // misroute the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
