/*
 * Shares content to social platforms in two ways. Web links and mini programs go through the Umeng
 * ShareAction API, while local image files go through Android send intents aimed at WeChat's image
 * share screens. The web path shows toasts and closes the shared LoadingDialog from its callbacks,
 * with a timed close as a fallback; the mini program path only shows toasts. Image sharing first
 * checks that WeChat is installed, then hands one path or a list of paths to shareImage, which
 * checks each file, builds file URIs and starts a chooser.
 */
package com.beltetor.petelves.android.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.beltetor.petelves.android.R;
import com.beltetor.petelves.android.db.PreferencesUtils;
import com.beltetor.petelves.android.ui.widget.LoadingDialog;
import com.beltetor.petelves.android.utils.AppUtils;
import com.beltetor.petelves.android.utils.CustomToast;
import com.beltetor.petelves.android.utils.FileUtil;
import com.beltetor.petelves.android.utils.ScreenshotUtil;
import com.beltetor.petelves.android.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    //    分享微信好友或朋友圈(网页分享)
    public static void shareWeb(final Activity activity, String WebUrl, String title, String description, String imageUrl, int imageID, SHARE_MEDIA platform) {
        try {
            UMWeb web = new UMWeb(WebUrl);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            // An empty or null imageUrl falls back to the local drawable imageID for the
            // thumbnail; otherwise the URL is used as the thumbnail.
            if (TextUtils.isEmpty(imageUrl)) {
                UMImage image = new UMImage(activity, imageID);//本地资源
                web.setThumb(image);  //缩略图
            } else {
                web.setThumb(new UMImage(activity, imageUrl));  //缩略图
            }
            new ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(final SHARE_MEDIA share_media) {
                            // The toast and the dialog close are posted to the activity's UI
                            // thread, whatever thread delivers this callback.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A WEIXIN_FAVORITE result gets the successful_collection
                                    // toast instead of the sharing_success one.
                                    if (share_media.name().equals("WEIXIN_FAVORITE")) {
                                        CustomToast.INSTANCE.showToast(activity, activity.getString(R.string.successful_collection));
                                    } else {
                                        CustomToast.INSTANCE.showToast(activity, activity.getString(R.string.sharing_success));
                                    }
                                    LoadingDialog.closeDialog();
                                }
                            });
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            if (throwable != null) {
                                Log.d("throw", "throw:" + throwable.getMessage());
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToast.INSTANCE.showToast(activity, activity.getString(R.string.sharing_failure));
                                    LoadingDialog.closeDialog();
                                }
                            });
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.closeDialog();
                                }
                            });
                        }
                    })
                    .share();
            // Closes the loading dialog 3000 ms after share() returns, whether or not a callback
            // has arrived. new Handler() binds to the calling thread's Looper; if that thread has
            // none, the constructor throws and the catch below shows the failure toast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.closeDialog();
                }
            }, 3000);
        } catch (Exception e) {
            // Any exception while building or starting the share ends with the failure toast and a
            // dialog close.
            CustomToast.INSTANCE.showToast(activity, activity.getString(R.string.sharing_failure));
            LoadingDialog.closeDialog();
        }

    }

    // 微信好友
    public static void shareImageToWeChat(Activity context, String contents, String path) {
        if (!AppUtils.isWxInstall(context)) {
            CustomToast.INSTANCE.showToast(context, context.getString(R.string.install_wechat_client));
        } else {
            // Single image: path is set and the list is null, so shareImage takes its ACTION_SEND
            // branch.
            shareImage(context, path, null, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", contents);
        }
    }

    // 朋友圈
    public static void shareImageToWeChatFriend(Activity context, String contents, ArrayList<String> paths) {
        if (!AppUtils.isWxInstall(context)) {
            CustomToast.INSTANCE.showToast(context, context.getString(R.string.install_wechat_client));
        } else {
            // Several images: path is null, so shareImage takes its ACTION_SEND_MULTIPLE branch
            // for the timeline screen.
            shareImage(context, null, paths, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", contents);
        }
    }

    /**
     * 针对FileUriExposed来做处理
     */
    private static void checkFileUriExposure() {
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    private static void shareImage(Activity context, String path, List<String> pathList, String pkg, String cls, String content) {
        // At least one of path and pathList must be non-null. When both are non-null, the
        // single-path branch is taken and pathList is ignored.
        if (path == null && pathList == null) {
            Toast.makeText(context, "找不到您要分享的图片文件", Toast.LENGTH_LONG).show();
        } else {
            checkFileUriExposure();
            try {
                if (path == null) {
                    ArrayList<Uri> uriList = new ArrayList<Uri>();
                    for (int i = 0; i < pathList.size(); i++) {
                        // Checks files in order and aborts the whole share at the first missing
                        // one, with no intent started. The toast counts from 1, so a missing
                        // pathList.get(2) is reported as image 3.
                        if (!FileUtil.fileExistence(pathList.get(i))) {
                            Toast.makeText(context, "第" + (i + 1) + "张图片不存在，请检查后重试", Toast.LENGTH_LONG).show();
                            return;
                        }
                        uriList.add(Uri.fromFile(new File(pathList.get(i))));
                    }
                    Intent pic_intent = new Intent();
                    if (pkg != null && cls != null) {
                        // The com.sina.weibo package is targeted by package only, leaving the
                        // system to pick its activity. Any other pkg and cls pair names one exact
                        // activity, and if either is null the intent stays open to any image
                        // handler.
                        if (pkg.equals("com.sina.weibo")) {
                            pic_intent.setPackage(pkg);
                        } else {
                            ComponentName comp = new ComponentName(pkg, cls);
                            pic_intent.setComponent(comp);
                        }
                    }
                    pic_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    pic_intent.putExtra("Kdescription", content);
                    // The URI list goes in EXTRA_STREAM as a parcelable ArrayList, as
                    // ACTION_SEND_MULTIPLE expects; the caption travels in the Kdescription extra.
                    pic_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                    pic_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pic_intent.setType("image/*");
                    // Wrapping the intent in a chooser shows a picker when more than one activity
                    // matches it; with an explicit component, only that one target matches.
                    context.startActivity(Intent.createChooser(pic_intent, "分享"));
                } else {
                    if (!FileUtil.fileExistence(path)) {
                        Toast.makeText(context, "图片不存在，请检查后重试", Toast.LENGTH_LONG).show();
                    } else {
                        Intent pic_intent = new Intent();
                        if (pkg != null && cls != null) {
                            if (pkg.equals("com.sina.weibo")) {
                                pic_intent.setPackage(pkg);
                            } else {
                                ComponentName comp = new ComponentName(pkg, cls);
                                pic_intent.setComponent(comp);
                            }
                        }
                        pic_intent.setAction(Intent.ACTION_SEND);
                        pic_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        pic_intent.putExtra("Kdescription", content);
                        pic_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                        pic_intent.setType("image/*");
                        context.startActivity(Intent.createChooser(pic_intent, "分享"));
                    }
                }
            } catch (Exception e) {
                // Any failure from the file checks, URI building or starting the activity, such as
                // no matching activity, ends in this toast.
                Toast.makeText(context, "分享失败，未知错误", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*小程序分享
     * @param platform 微信
     * @param imageUrl 用于分享的链接图片
     * param pathLocation 被打开的落地页路径
     * @param title 标题
     */
    public static void shareSmallProgram(final Activity activity, SHARE_MEDIA platform, String imageUrl, String pathLocation, String title) {
        Log.e("TAG", "小程序落地页path==" + pathLocation);
        Log.e("TAG", "IMG==" + imageUrl);
        try {
            UMMin umMin = new UMMin(pathLocation);
            if (StringUtils.isEmpty(imageUrl)) {
                UMImage imageLocal = new UMImage(activity, R.mipmap.zh_bg_img);//分享图片
                umMin.setThumb(imageLocal);  //缩略图
            } else {
                if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
                    umMin.setThumb(new UMImage(activity, imageUrl));
                } else {
                    umMin.setThumb(new UMImage(activity, ScreenshotUtil.drawWXMiniBitmap(imageUrl, 300, 240)));
                }
            }
            umMin.setTitle(title);                                  //标题
            // The description comes from PreferencesUtils.getU_BUSINESS_NAME, and the page path is
            // set again here after being given to the UMMin constructor.
            umMin.setDescription(PreferencesUtils.getU_BUSINESS_NAME());//描述
            umMin.setPath(pathLocation);                            //小程序页面路径
            umMin.setUserName(Constants.SMALL_ROUTINE_ID);          //小程序原始ID在微信平台查询
            new ShareAction(activity).setPlatform(platform).withMedia(umMin)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Unlike shareWeb, these callbacks show toasts directly without
                            // posting to the UI thread, and they do not close the loading dialog.
                            CustomToast.INSTANCE.showToast(activity, activity.getString(R.string.sharing_success));
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            CustomToast.INSTANCE.showToast(activity, activity.getString(R.string.sharing_failure));
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            CustomToast.INSTANCE.showToast(activity, "分享取消");
                        }
                    }).share();                            //执行分享
        } catch (Exception e) {
            CustomToast.INSTANCE.showToast(activity, activity.getString(R.string.sharing_failure));
        }
    }

}
