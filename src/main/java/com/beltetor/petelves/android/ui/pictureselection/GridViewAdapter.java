/*
 * Supplies cells for a grid of picture thumbnails built from a list of image paths or URLs, with
 * one extra add cell after the pictures while fewer than picNum are present. getView sizes each
 * square to the screen width, loads pictures through Glide, and reports taps on a picture or its
 * delete icon to a single listener by position.
 */
package com.beltetor.petelves.android.ui.pictureselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.beltetor.petelves.android.R;

import java.util.List;

/**
 * Grid适配器
 */
public class GridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<String> mList;
    /**
     * Cap on picture cells; once the list reaches it, the add cell is dropped.
     */
    private int picNum;
    /**
     * Zero hides the delete icon on picture cells; any other value shows it.
     */
    private int mForm = 0;
    private int mScreenWidth;


    public GridViewAdapter(Context context, List<String> list, int picNum,
                           int screenWidth) {
        super();
        this.mContext = context;
        this.mList = list;
        this.picNum = picNum;
        this.mScreenWidth = screenWidth;
        inflater = LayoutInflater.from(mContext);
    }

    public GridViewAdapter(Context context, List<String> list, int picNum,
                           int screenWidth, int mForm) {
        super();
        this.mContext = context;
        this.mList = list;
        this.picNum = picNum;
        this.mScreenWidth = screenWidth;
        this.mForm = mForm;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // Example with picNum 9: 3 pictures give count 4, the fourth being the add cell; 9
        // pictures give 10, which exceeds 9, so 9 is returned and no add cell shows.
        int count = mList == null ? 0 : mList.size();
        count = count + 1;
        return count > picNum ? mList.size() : count;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        // A new item layout is inflated on every call and the passed view is not reused, so
        // listeners and sizes are always set on a fresh row.
        view = inflater.inflate(R.layout.grid_item, arg2, false);
        final ImageView iv = (ImageView) view.findViewById(R.id.pic_iv);
        final ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);

        // A screen width of 1080 gives 1080 / 5.5 = 196.36, truncated to 196 pixels per side.
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // 按屏幕宽度动态设置图片宽高
        layoutParams.height = (int) (mScreenWidth / 5.5);
        layoutParams.width = (int) (mScreenWidth / 5.5);
        iv.setLayoutParams(layoutParams);
        // Positions at or past the list size are the add cell, which shows the add_pic image
        // instead of a loaded picture.
        if (mList != null && position < mList.size()) {
            if (mForm == 0) {
                iv_del.setVisibility(View.GONE);
            } else {
                iv_del.setVisibility(View.VISIBLE);
            }

            String picUrl = mList.get(position);
            Glide.with(mContext).load(picUrl)
                    .into(iv);
        } else {
            iv.setImageResource(R.mipmap.add_pic);
        }
        // Listeners are attached only if one is already set when the row is built, so
        // setOnItemClickListener should be called before the grid renders; the add cell reports
        // its own position, which equals the list size.
        if (onItemClickListener != null) {
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(iv_del, position);
                }
            });
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(iv, position);
                }
            });
        }
        return view;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
