/*
 * Lazily creates one shared instance that holds a cached thread pool; executeNow hands each
 * runnable to it.
 */
package com.beltetor.petelves.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class AsyncTaskExecutor {
    private static AsyncTaskExecutor instance;
    /**
     * A cached pool reuses idle threads and creates new ones when all are busy.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static synchronized AsyncTaskExecutor getInstance() {
        if (instance == null) {
            instance = new AsyncTaskExecutor();
        }
        return instance;
    }

    /**
     * 立即在后台线程里执行
     */
    public void executeNow(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
