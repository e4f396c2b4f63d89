/*
 * Loads images into an ImageView through Glide, shaping each as a circle, a rounded rectangle or
 * leaving it plain. Every method follows the same steps: it builds a RequestOptions with one
 * drawable used as both placeholder and error image, then starts a Glide request bound to the
 * given Context. Disk caching is turned off in every method, so each call fetches and decodes the
 * image again.
 */
package com.beltetor.petelves.android.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 设置glide的圆形图片和带有弧度的图片
 */

public class GlideRoundTransUtils {
    public static final int ROUNDED_CORNERS_SIZE = 5;

    /**
     * Loads a URL or path string, centre-crops it to the view, then clips it to a circle. The
     * shared drawable shows while loading and stays if the load fails.
     */
    public static void circularImg(Context cont, int defLoadFailBg, ImageView imageView, String str) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defLoadFailBg)
                .error(defLoadFailBg)
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(cont)
                .load(str)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * override(size, size) asks Glide to decode at a square target before the crops run; for
     * example, size 100 gives a 100x100 circle whatever the source size.
     */
    public static void circularOverrideImg(Context cont, int defLoadFailBg, ImageView imageView, String str, int size) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defLoadFailBg)
                .error(defLoadFailBg)
                .override(size, size)
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(cont)
                .load(str)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Treats str as a filesystem path and wraps it in a file Uri, so a plain path such as one
     * under the app's files directory loads without a scheme.
     */
    public static void circularLocalImg(Context cont, int defLoadFailBg, ImageView imageView, String str) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defLoadFailBg)
                .error(defLoadFailBg)
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(cont)
                .load(Uri.fromFile(new File(str)))
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * size is the corner radius in pixels. bitmapTransform makes rounding the only transformation,
     * so unlike the circular methods no centre crop is applied first.
     */
    public static void roundedCornersImg(Context cont, int defLoadFailBg, ImageView imageView, String str, int size) {
        RoundedCorners roundedCorners = new RoundedCorners(size);
        final RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners)
                .placeholder(defLoadFailBg)
                .error(defLoadFailBg)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(cont)
                .load(str)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Plain load with no shape transformation, using only the placeholder, error and no-disk-cache
     * settings.
     */
    public static void loadImg(Context cont, int defLoadFailBg, ImageView imageView, String str) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defLoadFailBg)
                .error(defLoadFailBg)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(cont)
                .load(str)
                .apply(requestOptions)
                .into(imageView);
    }
}
