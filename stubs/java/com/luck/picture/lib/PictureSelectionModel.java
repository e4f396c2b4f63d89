/*
 * Stand-in for the com.luck.picture.lib picture selector (not served by any registry): the chained
 * options of one pick. Only the ones that change the answer are used (how many, crop, compress,
 * aspect ratio, output format, minimum size to compress); the others set the look of the
 * library's own screens, which the system picker replaces, and are only kept.
 */
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {

    final Activity activity;
    final boolean camera;
    int themeId;
    int maxSelectNum = 9;
    /**
     * minSelectNum is stored, but nothing in this stub enforces it, while the library's album does
     * not let the user confirm with fewer pictures than this.
     */
    int minSelectNum;
    int selectionMode = com.luck.picture.lib.config.PictureConfig.MULTIPLE;
    boolean enableCrop;
    boolean compress;
    int aspectRatioX = 1, aspectRatioY = 1;
    String imageFormat = ".jpg";
    int minimumCompressSize = 100;
    String outputCameraPath;

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /**
     * This and the other option methods here that only return this ignore their argument in this
     * stub; in the library they change its album and crop screens, which are not shown here.
     */
    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean open) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    /** 拍照/裁剪输出的格式, 例如 PictureMimeType.PNG */
    public PictureSelectionModel imageFormat(String suffix) {
        this.imageFormat = suffix;
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        this.outputCameraPath = path;
        return this;
    }

    /** 裁剪比例 */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    /** 已选的图片: 系统相册不能预选, 只保留 */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    /** 小于这个大小(KB)的图片不压缩 */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    /** 打开系统相册或相机, 结果回到调用者的 onActivityResult(requestCode) */
    public void forResult(int requestCode) {
        PictureSelector.start(this, requestCode);
    }
}
