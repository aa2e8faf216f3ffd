/*
 * Holds one image request: its manager, request data, a weakly held target, error resources, key
 * and tag. Subclasses supply complete(Bitmap, Source) for success and complete() for failure. The
 * target is wrapped in an ActionReference registered on the manager's referenceQueue, so when the
 * target is collected, its reference, still carrying this action, is enqueued there. Only
 * cancelled and finished can change after construction.
 */
package com.elbebex.core.image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Represents a request for a target and the destination for the result.
 */
abstract class Action<T> {

    final ImageManager owner;
    final RequestData request;
    /**
     * A weak reference keeps the action from holding its target in memory. getTarget returns null
     * when no target was given or it has been collected.
     */
    final WeakReference<T> targetRef;

    final int resourceId;
    final int errorResourceId;
    final boolean skipFade;
    final String key;
    final Object tag;
    final int errorDrawableId;
    final Drawable errorDrawable;
    boolean cancelled;
    boolean finished;

    Action(ImageManager picasso, T target, RequestData data, int refId, int errorId,
            int errDrawableId, Drawable errDrawable, String key, Object tag, boolean skipFade) {
        this.owner = picasso;
        this.request = data;
        this.targetRef = target == null ? null : new ActionReference<T>(this, target,
                owner.referenceQueue);
        this.resourceId = refId;
        this.errorResourceId = errorId;
        this.skipFade = skipFade;
        this.errorDrawableId = errDrawableId;
        this.errorDrawable = errDrawable;
        this.key = key;
        // Without a tag, the action becomes its own tag, giving each untagged action a distinct
        // one.
        this.tag = (tag != null ? tag : this);
    }

    void cancel() {
        cancelled = true;
    }

    RequestData getRequest() {
        return request;
    }

    T getTarget() {
        return targetRef == null ? null : targetRef.get();
    }

    String getKey() {
        return key;
    }

    boolean isCancelled() {
        return cancelled;
    }

    boolean isFinished() {
        return finished;
    }

    int getResourceId() {
        return resourceId;
    }

    int getErrorResourceId() {
        return errorResourceId;
    }

    ImageManager getManager() {
        return owner;
    }

    /**
     * Priority is read from the request data rather than stored here.
     */
    ImageManager.Priority getPriority() {
        return request.priority;
    }

    Object getTag() {
        return tag;
    }

    abstract void complete(Bitmap result, ImageManager.Source from);

    abstract void complete();

    static class ActionReference<M> extends WeakReference<M> {
        /**
         * Keeps a strong reference to the action, so code polling the queue can find the action
         * whose target was collected.
         */
        final Action action;

        public ActionReference(Action action, M referent,
                ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }
}
