/*
 * Generic paged list that keeps items in a TalkOrderedMap and tracks a continuation pair (contKey,
 * contStd) for the next page. It sends events to weakly held TalkListListener instances.
 * Subclasses send requests in loadPage and loadNextPage, and loadPageIfIdle and loadMoreIfNeeded
 * set busy from their result. setContinuation, resetContinuation, notifyError and notifyEnd clear
 * busy when the answer arrives. More pages exist only while contKey is non-empty.
 */
package com.kt.o100c.detail.talk.list;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.kt.o100c.detail.talk.utils.TalkOrderedMap;
import com.kt.o100c.net.bean.RequestBean;
import com.kt.o100c.util.log.AppLog;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

abstract public class TalkListBase<K, V, LP extends TalkListParamsBase> {
    /**
     * Every notify and continuation method clears this flag, so a response path that calls none of
     * them keeps further loads blocked.
     */
    private boolean busy;
    private final static String TAG = TalkListBase.class.getSimpleName();
    private TalkOrderedMap<K, V> items = new TalkOrderedMap<>();
    private String contKey = "";
    private String contStd = "";
    /**
     * The set is backed by a WeakHashMap, so a listener disappears once nothing else references
     * it; callers must keep their own strong reference.
     */
    private final Set<TalkListListener<V>> listeners = Collections.newSetFromMap(new WeakHashMap<TalkListListener<V>, Boolean>());

    public TalkListBase() {
    }

    public TalkListBase(TalkListListener<V> listener) {
        addListener(listener);
    }

    public int indexOf(K id) {
        return items.indexOf(id);
    }

    public V getItemAt(int idx) {
        return items.getValueAt(idx);
    }

    protected abstract boolean loadPage(LP loader);

    protected abstract boolean loadNextPage(String contKey, String contStd);

    public V getItem(K id) {
        return items.get(id);
    }

    public void addListener(TalkListListener<V> listener) {
        if (listener != null) {
            // Anonymous listener classes are not added to the weak set; they only produce a debug
            // log.
            if (listener.getClass().isAnonymousClass()) {
                AppLog.logDebugDetail(TAG, "OnItemChangedListener is AnonymousClass. This object maintain weak reference for OnItemChangedListener. because OnItemChangedListener is not added.");
            } else {
                this.listeners.add(listener);
                AppLog.logInfo(TAG, "addOnItemChangedListener. count: " + this.listeners.size() + ", " + listener);
            }
        }
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void removeListener(TalkListListener<V> listener) {
        if (listener != null) {
            this.listeners.remove(listener);
            AppLog.logInfo(TAG, "removeOnItemChangedListener. count: " + this.listeners.size() + ", " + listener);
        }
    }

    public void notifyError(RequestBean reply, VolleyError message) {
        this.busy = false;
        for (TalkListListener<V> listener : this.listeners) {
            listener.onError(this, reply != null ? reply.header : null, message);
        }
    }

    public void notifyEnd(RequestBean reply, VolleyError message) {
        this.busy = false;
        for (TalkListListener<V> listener : this.listeners) {
            listener.onEnd(this, reply != null ? reply.header : null, message);
        }
    }

    /**
     * Stores the next-page continuation and reports onListChanged. An empty contKey makes hasMore
     * false and ends paging.
     */
    public void setContinuation(String contKey, String contStd) {
        this.busy = false;
        this.contKey = contKey;
        this.contStd = contStd;
        for (TalkListListener<V> listener : this.listeners) {
            listener.onListChanged(this);
        }
    }

    /**
     * Makes the same state change as setContinuation, but listeners receive onReset instead of
     * onListChanged.
     */
    public void resetContinuation(String contKey, String contStd) {
        this.busy = false;
        this.contKey = contKey;
        this.contStd = contStd;
        for (TalkListListener<V> listener : this.listeners) {
            listener.onReset(this);
        }
    }

    public boolean loadPageIfIdle(LP loader) {
        // While busy this returns false without loading; a sent request makes it busy until its
        // answer.
        return !this.busy && (this.busy = loadPage(loader));
    }

    /**
     * Example: with busy false and contKey "abc", loadNextPage runs and busy becomes its result.
     * With an empty contKey or busy true, nothing is requested and false is returned.
     */
    public boolean loadMoreIfNeeded() {
        return (!this.busy && hasMore()) && (this.busy = loadNextPage(contKey, contStd));
    }

    public boolean hasMore() {
        return !TextUtils.isEmpty(contKey);
    }

    public TalkOrderedMap<K, V> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    /**
     * The entry is taken out of the map, and listeners get its former position and the removed
     * value. Nobody is notified unless the key had a non-negative position and a non-null value.
     */
    public void notifyItemChanged(K key) {
        final int position = items.indexOf(key);
        final V value = items.remove(key);

        if (position >= 0 && value != null) {
            for (TalkListListener<V> listener : this.listeners) {
                listener.onItemChanged(this, position, value);
            }
        }
    }
}
