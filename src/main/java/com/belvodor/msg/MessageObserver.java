package com.belvodor.msg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.belvodor.app.AppInfo;
import com.belvodor.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A main-thread Handler that listens on the app's message bus for the ids it was built with.
 * handleMessage runs on the main thread; handleAsyncMessage, when overridden, runs on a worker
 * thread for the same messages.
 */
public class MessageObserver extends Handler {
    private static final ExecutorService asyncExecutor = Executors.newCachedThreadPool();

    private final SparseArray<Boolean> messageIds = new SparseArray<Boolean>();
    private final SparseArray<Message> deliveredSticky = new SparseArray<Message>();
    private final boolean hasAsyncHandler;

    public MessageObserver() {
        this(null);
    }

    public MessageObserver(int[] ids) {
        super(Looper.getMainLooper());
        if (ids != null) {
            for (int id : ids) {
                addMessageId(id);
            }
        }
        boolean async = false;
        try {
            async = getClass().getMethod("handleAsyncMessage", Message.class).getDeclaringClass() != MessageObserver.class;
        } catch (NoSuchMethodException e) {
            Logger.error(e);
        }
        hasAsyncHandler = async;
    }

    public void addMessageId(int id) {
        synchronized (messageIds) {
            messageIds.put(id, Boolean.TRUE);
        }
    }

    public boolean hasMessageId(int id) {
        synchronized (messageIds) {
            return messageIds.get(id) != null;
        }
    }

    /** Asks the bus for the last sticky message with this id; it comes at most once. */
    public void notifyMessage(int what) {
        AppInfo.getInstance().notifySticky(this, what);
    }

    public void handleAsyncMessage(Message msg) {
    }

    /** Returns false when this observer already had this sticky message. */
    public boolean markDelivered(Message sticky) {
        synchronized (deliveredSticky) {
            if (deliveredSticky.get(sticky.what) == sticky) {
                return false;
            }
            deliveredSticky.put(sticky.what, sticky);
            return true;
        }
    }

    /**
     * Hands a copy of the message to handleMessage on the main thread, dropped if the observer
     * was removed meanwhile, and to handleAsyncMessage on a worker thread.
     */
    public void deliver(Message msg) {
        final Message copy = Message.obtain(msg);
        copy.setTarget(this);
        post(new Runnable() {
            @Override
            public void run() {
                if (AppInfo.getInstance().isListening(MessageObserver.this)) {
                    handleMessage(copy);
                }
            }
        });
        if (hasAsyncHandler) {
            final Message asyncCopy = Message.obtain(msg);
            asyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    handleAsyncMessage(asyncCopy);
                }
            });
        }
    }
}
