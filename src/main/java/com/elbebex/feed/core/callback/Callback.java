/*
 * Receives either a result of type T or the throwable that made the operation fail.
 */
package com.elbebex.feed.core.callback;

public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
