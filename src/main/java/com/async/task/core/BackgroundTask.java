package com.async.task.core;

import java.util.concurrent.Callable;

/**
 * A unit of work run off the main thread by a TaskGroup.
 */
public abstract class BackgroundTask<T> implements Callable<T> {

    protected abstract T doInBackground();

    @Override
    public T call() {
        return doInBackground();
    }
}
