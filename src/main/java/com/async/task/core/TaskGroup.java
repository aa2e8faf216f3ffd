/*
 * Runs a batch of background tasks in parallel on a shared pool of daemon threads, then runs one
 * final task after every task in the batch has ended. Callers chain add calls to collect tasks,
 * then call runAfterAll, which hands the current batch to a coordinator thread and empties the
 * list so the group can collect a new batch.
 */
package com.async.task.core;

import com.belvodor.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * Runs its tasks in parallel and then one final task once all of them have ended (at once when
 * there are none).
 */
public class TaskGroup {
    /**
     * Cached pool: idle threads are reused and new ones are made on demand. Daemon threads do not
     * keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TaskGroup");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final List<BackgroundTask<?>> tasks = new ArrayList<BackgroundTask<?>>();

    public static TaskGroup create() {
        return new TaskGroup();
    }

    public TaskGroup add(BackgroundTask<?> task) {
        tasks.add(task);
        return this;
    }

    public void runAfterAll(final BackgroundTask<?> last) {
        // Snapshot the batch before clearing, so tasks added after this call go to the next batch
        // and not this one.
        final List<BackgroundTask<?>> pending = new ArrayList<BackgroundTask<?>>(tasks);
        tasks.clear();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The coordinator runs on a pool thread and submits every task first, so all of
                // them run in parallel before it waits on any.
                List<Future<?>> futures = new ArrayList<Future<?>>();
                for (BackgroundTask<?> task : pending) {
                    futures.add(EXECUTOR.submit(task));
                }
                // Waits on each future in turn; the loop ends only after every task has finished
                // or failed.
                for (Future<?> future : futures) {
                    try {
                        future.get();
                    } catch (ExecutionException e) {
                        // A failing task is logged and the wait moves on, so one failure does not
                        // stop the final task.
                        Logger.error(e.getCause());
                    } catch (InterruptedException e) {
                        // On interrupt the flag is restored and the final task is skipped.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
                // A null final task just means the batch runs with nothing after it.
                if (last != null) {
                    last.call();
                }
            }
        });
    }
}
