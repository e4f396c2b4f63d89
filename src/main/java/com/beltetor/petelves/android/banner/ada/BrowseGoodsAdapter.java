/*
 * Supplies RecyclerView pages, one image each, from a list of path strings. Each page is stretched
 * to the width given at construction, and its image is loaded with Glide either from the network
 * or from a local file. A fallback image is shown while loading, on failure or for a null entry.
 * The item count follows the list's size, and a null list yields zero pages.
 */
package com.beltetor.petelves.android.banner.ada;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetor.petelves.android.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;

/**
 * 商品预览的轮播图: 每页一张图, 宽度为屏幕宽度. 地址带 http/https 的从网络加载, 其余当作本地文件路径
 */
public class BrowseGoodsAdapter extends RecyclerView.Adapter<BrowseGoodsAdapter.ViewHolder> {
    private final Context context;
    private final int mScreenWidth;
    private final List<String> mList;

    /**
     * The list is held by reference, so callers refresh it in place and call notifyDataSetChanged.
     */
    public BrowseGoodsAdapter(Context context, int screenWidth, List<String> list) {
        this.context = context;
        this.mScreenWidth = screenWidth;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.items_browse_goods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The width is set on every bind because recycled holders keep whatever layout params they
        // had.
        ViewGroup.LayoutParams layoutParams = holder.iv_img.getLayoutParams();
        layoutParams.width = mScreenWidth;
        holder.iv_img.setLayoutParams(layoutParams);

        String path = mList.get(position);
        // Disk caching is turned off, so each bind fetches the image again.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.commodity_error)//加载中状态图
                .error(R.mipmap.commodity_error)//加载失败状态图
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        if (path != null && (path.contains("http://") || path.contains("https://"))) {
            Glide.with(context).load(path).apply(options).into(holder.iv_img);
        } else if (path != null) {
            Glide.with(context).load(Uri.fromFile(new File(path))).apply(options).into(holder.iv_img);
        } else {
            // A null entry shows the error image directly without starting a load.
            holder.iv_img.setImageResource(R.mipmap.commodity_error);
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;

        ViewHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
        }
    }
}
