/*
 * Holds one lazily created fixed-size thread pool for background work, plus a lazily created
 * main-thread Handler for posting work back to the UI thread.
 */
package com.velvonex.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
    private final ThreadPoolExecutor executor;
    private static ThreadPoolUtils mInstance;

    private ThreadPoolUtils() {
        int cpuNum = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are equal; for example, 4 processors give 9 threads. Because the
        // queue is unbounded, extra tasks wait in it rather than starting new threads.
        int num = cpuNum * 2 + 1;
        executor = new ThreadPoolExecutor(num,
                num,
                1,
                TimeUnit.HOURS,
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * The holder class delays creating the Handler until getHandler first runs, and class
     * initialization makes that creation happen once.
     */
    private static final class HandlerHolder {
        static final Handler handler = new Handler(Looper.getMainLooper());
    }

    public static Handler getHandler() {
        return HandlerHolder.handler;
    }

    public static synchronized ThreadPoolUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPoolUtils();
        }
        return mInstance;
    }

    public static void runOnMainThread(Runnable r) {
        getHandler().post(r);
    }

    public void execute(Runnable r) {
        if (r == null) return;
        executor.execute(r);
    }

    /**
     * Removes only a task still waiting in the queue; a task already running is not stopped.
     */
    public void remove(Runnable r) {
        if (r == null) return;
        executor.remove(r);
    }
}
