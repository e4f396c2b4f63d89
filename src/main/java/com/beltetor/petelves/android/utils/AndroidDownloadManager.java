/*
 * Downloads one URL with a shared OkHttp client and writes the body into JETPET/Img/ under
 * external storage. onPrepare comes first, then either onSuccess with the file path or onFailed,
 * and all of them are posted to the main looper. The listener is read only when each posted
 * callback runs, so it may be set through setListener before download is called.
 */
package com.beltetor.petelves.android.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载一个文件到 SD 卡 JETPET/Img/ 目录，结果在主线程回调
 */
public class AndroidDownloadManager {
    /**
     * One client shared by all instances, so they reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Moves every listener callback onto the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mUrl;
    private AndroidDownloadManagerListener mListener;

    public interface AndroidDownloadManagerListener {
        void onPrepare();

        void onSuccess(String path);

        void onFailed(Throwable throwable);
    }

    /**
     * context 只是调用方的页面，下载本身不依赖它
     */
    public AndroidDownloadManager(Context context, String url) {
        this.mUrl = url;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * 地址最后一个 "/" 之后的部分，例如 ".../img/a.jpg" -> "a.jpg"
     */
    public static String getFileNameByUrl(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        // The query is cut first, so ".../a.jpg?v=2" gives "a.jpg". A URL ending in "/" gives "",
        // and a URL without "/" is returned whole because lastIndexOf gives -1.
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * 开始下载（异步）
     */
    public void download() {
        // Posted, so onPrepare runs on the main thread no earlier than the moment download()
        // returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPrepare();
                }
            }
        });
        final File dir = new File(Environment.getExternalStorageDirectory() + "/JETPET/Img/");
        Request request;
        try {
            // A malformed URL makes the builder throw IllegalArgumentException, which is reported
            // through onFailed without sending a request.
            request = new Request.Builder().url(mUrl).build();
        } catch (IllegalArgumentException e) {
            failed(e);
            return;
        }
        // enqueue runs these callbacks on OkHttp's background threads, so the file writing below
        // happens off the main thread.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status or a missing body becomes an IOException and is reported
                    // through onFailed.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("download failed: HTTP " + response.code() + " " + mUrl);
                    }
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    String name = getFileNameByUrl(mUrl);
                    // An empty name happens when the URL ends with "/"; then the name is
                    // DateUtilsl.getTime() plus ".jpg".
                    if (name.length() == 0) {
                        name = DateUtilsl.getTime() + ".jpg";
                    }
                    // An existing file with the same name is overwritten, because FileOutputStream
                    // truncates it.
                    final File file = new File(dir, name);
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                    // Success is posted only after the whole body has been copied.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mListener != null) {
                                mListener.onSuccess(file.getAbsolutePath());
                            }
                        }
                    });
                } catch (IOException e) {
                    failed(e);
                } finally {
                    // The response is closed on every path, success or failure.
                    response.close();
                }
            }
        });
    }

    /**
     * Used by both the synchronous URL error and the asynchronous errors, so onFailed always
     * arrives on the main thread.
     */
    private void failed(final Throwable throwable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onFailed(throwable);
                }
            }
        });
    }
}
