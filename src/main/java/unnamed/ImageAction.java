/*
 * Holds one image request for Picasso together with the target it should reach, which is held only
 * weakly. It also keeps the memory and network policies, an error resource or drawable, a key and
 * a tag. Subclasses say how a finished bitmap or an error is delivered through complete() and
 * error(). The cancelled and willReplay flags can be read through their getters.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Holds the information needed to display a particular image into a weakly referenced target.
 */
public abstract class ImageAction<T> {

    public final Picasso picasso;

    public final Request request;

    /**
     * Wraps the target so the action does not keep it alive. It is null when no target was given.
     */
    final WeakReference<T> target;

    public final int memoryPolicy;

    final int networkPolicy;

    final boolean noFade;

    final int errorResId;

    final Drawable errorDrawable;

    final String key;

    final Object tag;

    /**
     * Flag returned by willReplay(). Nothing in this class sets it.
     */
    boolean willReplay;

    /**
     * Set only by cancel(). Nothing here clears it.
     */
    boolean cancelled;

    ImageAction(Picasso picasso, T target, Request data, int memoryPolicy, int networkPolicy,
                int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
        this.picasso = picasso;
        this.request = data;
        // The reference is built with no ReferenceQueue. It records this action, so code holding
        // the reference can find the action.
        this.target = (target == null) ? null : new RequestWeakReference<>(this, target, null);
        this.memoryPolicy = memoryPolicy;
        this.networkPolicy = networkPolicy;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // With no tag given, the action is its own tag, so getTag() never returns null.
        this.tag = (tag != null ? tag : this);
    }

    /** Marks this action as cancelled. */
    public void cancel() {
        cancelled = true;
    }

    Request getRequest() {
        return request;
    }

    public T getTarget() {
        // Returns null both when there never was a target and when the target has been collected.
        return (target == null) ? null : target.get();
    }

    public String getKey() {
        return key;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean willReplay() {
        return willReplay;
    }

    int getMemoryPolicy() {
        return memoryPolicy;
    }

    int getNetworkPolicy() {
        return networkPolicy;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    Picasso.Priority getPriority() {
        return request.priority;
    }

    Object getTag() {
        return tag;
    }

    /**
     * Called with the decoded bitmap and where it came from. Subclasses deliver it to the target.
     */
    public abstract void complete(Bitmap result, Picasso.LoadedFrom from);

    public abstract void error();

    /** Weak reference to a target that remembers the action it belongs to. */
    public static class RequestWeakReference<M> extends WeakReference<M> {

        /**
         * The action that created this reference.
         */
        public final ImageAction action;

        public RequestWeakReference(ImageAction action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }
}
