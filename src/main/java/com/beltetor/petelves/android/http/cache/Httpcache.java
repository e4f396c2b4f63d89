/*
 * Creates an OkHttp disk cache in the HttpCache folder under the app's cache directory.
 */
package com.beltetor.petelves.android.http.cache;

import com.beltetor.petelves.android.base.BaseApplication;

import java.io.File;

import okhttp3.Cache;

public class Httpcache {
    //设置缓存
    public static final Cache getHttpCache() {
        File httpCacheDirectory = new File(BaseApplication.getInstance().getCacheDir()
                .getAbsolutePath(), "HttpCache");

        // 10 * 1024 * 1024 = 10,485,760 bytes, the cache's maximum size.
        int cacheSize = 10 * 1024 * 1024;

        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        return cache;
    }
}
