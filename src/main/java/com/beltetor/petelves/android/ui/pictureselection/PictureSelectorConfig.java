package com.beltetor.petelves.android.ui.pictureselection;

import android.app.Activity;

import com.beltetor.petelves.android.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 图片选择
 */

public class PictureSelectorConfig {
    /**
     * Multiple selection of up to number images with camera entry and compression, without
     * cropping. resultCode is the request code later matched in onActivityResult.
     */
    public static void initMultiConfig(Activity mActivity, int number, int resultCode) {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage()) //选择 图片 视频 全部 类型
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(number)         //  指定最大图片选择数量
                .minSelectNum(0)              //  指定图片最小选择数量
                .imageSpanCount(3)            //  每行数量
                .selectionMode(PictureConfig.MULTIPLE)    // 单选 or 多选
                .previewImage(true)           // 预览图片
                .previewVideo(false)          // 预览视频
                .enablePreviewAudio(false)    // 预览音频
                .isCamera(true)               // 是否开启点击拍照按钮
                .enableCrop(false)            // 是否裁剪
                .compress(true)               // 是否压缩
                .glideOverride(160, 160)      // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false)                 // 是否显示gif图片
                .circleDimmedLayer(false)     // 是否圆形裁剪
                .openClickSound(false)        // 是否开启点击声音
                .previewEggs(true)            // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(resultCode);        //结果回调onActivityResult code
    }

    /**
     * Selects one image and crops it with a circular mask, for example for an avatar. The crop
     * frame and grid are hidden to suit the circle.
     */
    public static void initSingleConfig(Activity mActivity) {
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())      //选择 图片 视频 全部 类型
                .theme(R.style.picture_Sina_style)
                .maxSelectNum(1)                //  指定最大图片选择数量
                .minSelectNum(0)                //  指定图片最小选择数量
                .imageSpanCount(3)              //  每行数量
                .selectionMode(PictureConfig.SINGLE)    // 单选 or 多选
                .previewImage(true)             // 预览图片
                .previewVideo(false)            // 预览视频
                .enablePreviewAudio(false)      // 预览音频
                .isCamera(true)                 // 是否开启点击拍照按钮
                .enableCrop(true)              // 是否裁剪
                .compress(true)                 // 是否压缩
                .glideOverride(130, 130)        // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(true)       // 是否隐藏uCrop工具栏
                .isGif(false)                   // 是否显示gif图片
                .freeStyleCropEnabled(false)    // 裁剪框是否可拖拽
                .circleDimmedLayer(true)        // 是否圆形裁剪
                .showCropFrame(false)           // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)            // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)          // 是否开启点击声音
                .previewEggs(true)              // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .rotateEnabled(true)           // 裁剪是否可旋转图片
                .scaleEnabled(true)            // 裁剪是否可放大缩小图片
                .forResult(188);                //结果回调onActivityResult code
    }
}
