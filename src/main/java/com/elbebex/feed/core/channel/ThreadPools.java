/*
 * Lazily creates five fixed-size thread pools, one per kind, routes tasks to them, and posts work
 * to the main thread. Each pool is built once under the class lock, with a null test before and
 * after taking it on a volatile field; each has a queue bound of 30 and silently drops tasks once
 * its threads and queue are full. executeDelayed waits on the main-thread handler and only then
 * hands the task to the chosen pool, so a delayed task holds no worker thread while it waits.
 */
package com.elbebex.feed.core.channel;

import android.os.Handler;
import android.os.Looper;

import com.elbebex.feed.core.util.StorageUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

    /**
     * Volatile fields let the unlocked null test in each ensure method see a fully built pool.
     */
    private static volatile ThreadPoolExecutor requestPool;

    private static volatile ThreadPoolExecutor heavyPool;

    private static volatile ThreadPoolExecutor reportPool;

    private static volatile ThreadPoolExecutor urlReportPool;

    private static volatile ThreadPoolExecutor localPool;

    /**
     * Bound to the main looper, so everything posted here runs on the UI thread.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    // 1: request, 3: report, 4: local, 5: url report, anything else: heavy
    public static ThreadPoolExecutor getPool(int type) {
        switch (type) {
            case 1:
                ensureRequestPool();
                return requestPool;
            case 3:
                ensureReportPool();
                return reportPool;
            case 4:
                ensureLocalPool();
                return localPool;
            case 5:
                ensureUrlReportPool();
                return urlReportPool;
            default:
                ensureHeavyPool();
                return heavyPool;
        }
    }

    /**
     * Runs the task on the heavy pool, the getPool default, not on the pool getPool(4) returns.
     */
    public static void executeLocal(NamedTask task) {
        ensureHeavyPool();
        heavyPool.execute(task);
    }

    private static void ensureLocalPool() {
        if (localPool == null) {
            synchronized (ThreadPools.class) {
                if (localPool == null) {
                    // Four threads, fixed; the 3-second keep-alive does not shrink it because core
                    // threads are not timed out by default. With 4 busy and 30 queued, a 35th task
                    // is dropped without error.
                    localPool = new NamedThreadPool(4, 4, 3L, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(30), new ThreadPoolExecutor.DiscardPolicy()).setPoolName("String");
                }
            }
        }
    }

    private static void ensureHeavyPool() {
        if (heavyPool == null) {
            synchronized (ThreadPools.class) {
                if (heavyPool == null) {
                    // Core and maximum both equal the CPU count from StorageUtils.
                    heavyPool = new NamedThreadPool(StorageUtils.getCpuCount(), StorageUtils.getCpuCount(), 3L, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(30), new ThreadPoolExecutor.DiscardPolicy()).setPoolName("Heavy");
                }
            }
        }
    }

    public static void executeReport(NamedTask task) {
        ensureReportPool();
        reportPool.execute(task);
    }

    private static void ensureReportPool() {
        if (reportPool == null) {
            synchronized (ThreadPools.class) {
                if (reportPool == null) {
                    reportPool = new NamedThreadPool(StorageUtils.getCpuCount(), StorageUtils.getCpuCount(), 3L, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(30), new ThreadPoolExecutor.DiscardPolicy()).setPoolName("Report");
                }
            }
        }
    }

    private static void ensureUrlReportPool() {
        if (urlReportPool == null) {
            synchronized (ThreadPools.class) {
                if (urlReportPool == null) {
                    urlReportPool = new NamedThreadPool(StorageUtils.getCpuCount(), StorageUtils.getCpuCount(), 3L, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(30), new ThreadPoolExecutor.DiscardPolicy()).setPoolName("UrlReport");
                }
            }
        }
    }

    /**
     * Same as getPool(1).execute(task).
     */
    public static void executeRequest(NamedTask task) {
        ensureRequestPool();
        requestPool.execute(task);
    }

    private static void ensureRequestPool() {
        if (requestPool == null) {
            synchronized (ThreadPools.class) {
                if (requestPool == null) {
                    requestPool = new NamedThreadPool(StorageUtils.getCpuCount(), StorageUtils.getCpuCount(), 3L, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(30), new ThreadPoolExecutor.DiscardPolicy()).setPoolName("Request");
                }
            }
        }
    }

    /**
     * Null tasks are ignored.
     */
    public static void postToMain(Runnable task) {
        if (task != null) {
            mainHandler.post(task);
        }
    }

    /**
     * A delay of zero or less posts at once instead of delaying.
     */
    public static void postToMainDelayed(Runnable task, long delay) {
        if (task != null) {
            if (delay > 0) {
                mainHandler.postDelayed(task, delay);
            } else {
                mainHandler.post(task);
            }
        }
    }

    /**
     * The main handler only measures the delay; the task then runs on the pool for poolType and is
     * dropped if that pool is full at that moment.
     */
    public static void executeDelayed(final NamedTask task, final long delay, final int poolType) {
        if (task != null) {
            if (delay <= 0) {
                getPool(poolType).execute(task);
            } else {
                postToMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (task != null) {
                            getPool(poolType).execute(task);
                        }
                    }
                }, delay);
            }
        }
    }

    /**
     * Named base for pool tasks; toString shows the name with the thread that calls toString, not
     * necessarily the one running the task.
     */
    public static abstract class NamedTask implements Runnable {

        private String taskName;

        public NamedTask(String name) {
            taskName = name;
        }

        public String toString() {
            return taskName + "[" + Thread.currentThread().toString() + "]";
        }
    }

    /**
     * Executor that stores a name with an Executor_ prefix, e.g. Executor_Heavy; setPoolName
     * returns this so it chains onto the constructor.
     */
    private static class NamedThreadPool extends ThreadPoolExecutor {

        private String poolName;

        public NamedThreadPool(int corePoolSize, int maximumPoolSize,
                               long keepAliveTime, TimeUnit unit,
                               BlockingQueue<Runnable> workQueue,
                               RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                    handler);
        }

        public void execute(Runnable task) {
            super.execute(task);
        }

        private NamedThreadPool setPoolName(String name) {
            this.poolName = "Executor_" + name;
            return this;
        }
    }

}
