package com.belvodor.core;

/**
 * Result of a background task: a result code, a message and the task's data.
 */
public interface TaskCallback {
    void onResult(int code, String message, Object data);
}
