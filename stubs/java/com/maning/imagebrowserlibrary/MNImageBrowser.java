/*
 * Stand-in for the com.maning.imagebrowserlibrary image browser (not served by any registry):
 * MNImageBrowser.with(context)...show(view) opens MNImageBrowserActivity, which pages through the
 * given image URLs / file paths full screen (a ViewPager of ImageViews loaded by the ImageEngine,
 * GlideImageEngine uses Glide 4.8.0). Settings and listeners are handed over in a static field
 * because listeners cannot travel in an Intent.
 */
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;

import java.util.ArrayList;

public class MNImageBrowser {

    /** 翻页动画 */
    public enum TransformType {
        Transform_Default
    }

    /** 指示器: 数字 "2/5" */
    public enum IndicatorType {
        Indicator_Number
    }

    /** 屏幕方向: 跟随系统 */
    public enum ScreenOrientationType {
        Screenorientation_Default
    }

    /** 加载一张图; progressView 是自定义的加载中视图(可为 null), 加载完成后隐藏 */
    public interface ImageEngine {
        void loadImage(Context context, String url, ImageView imageView, View progressView);
    }

    /** 用 Glide 加载网络地址或本地路径 */
    public static class GlideImageEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView, final View progressView) {
            Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (progressView != null) {
                        progressView.setVisibility(View.GONE);
                    }
                    return false;
                }
            }).into(imageView);
        }
    }

    /** 正在显示的浏览器的设置 */
    static MNImageBrowser current;

    final Context context;
    /**
     * transformType, indicatorType and screenOrientationType are stored but never read in this
     * stub. Paging has no animation, the indicator is always the number form and the orientation
     * follows the system. The library applies each of these settings.
     */
    TransformType transformType = TransformType.Transform_Default;
    IndicatorType indicatorType = IndicatorType.Indicator_Number;
    ScreenOrientationType screenOrientationType = ScreenOrientationType.Screenorientation_Default;
    boolean indicatorHide;
    int progressLayoutId;
    int currentPosition;
    ImageEngine imageEngine;
    ArrayList<String> imageList = new ArrayList<>();
    OnClickListener onClickListener;
    OnPageChangeListener onPageChangeListener;
    boolean fullScreen;
    int openAnim, exitAnim;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setTransformType(TransformType transformType) {
        this.transformType = transformType;
        return this;
    }

    public MNImageBrowser setIndicatorType(IndicatorType indicatorType) {
        this.indicatorType = indicatorType;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        this.indicatorHide = indicatorHide;
        return this;
    }

    /** 0: 不显示加载中视图 */
    public MNImageBrowser setCustomProgressViewLayoutID(int layoutId) {
        this.progressLayoutId = layoutId;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ScreenOrientationType type) {
        this.screenOrientationType = type;
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public MNImageBrowser setActivityOpenAnime(int anim) {
        this.openAnim = anim;
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int anim) {
        this.exitAnim = anim;
        return this;
    }

    /** 打开浏览器; view 是被点的那张图 */
    public void show(View view) {
        if (imageList == null || imageList.isEmpty()) {
            return;
        }
        if (imageEngine == null) {
            imageEngine = new GlideImageEngine();
        }
        current = this;
        Context from = view != null ? view.getContext() : context;
        Intent intent = new Intent(from, MNImageBrowserActivity.class);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        if (from instanceof Activity && openAnim != 0) {
            ((Activity) from).overridePendingTransition(openAnim, 0);
        }
    }
}
