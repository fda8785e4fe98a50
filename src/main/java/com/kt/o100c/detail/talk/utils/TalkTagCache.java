/*
 * Process-wide holder for the last tag list: getInstance lazily creates a single instance using
 * double-checked locking. setTags replaces the cached contents, and null just empties them.
 * getTags returns a fresh copy, so edits to the returned list never reach the cache.
 */
package com.kt.o100c.detail.talk.utils;

import com.kt.o100c.net.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 테그 캐쉬 입니다.
 *
 */
public class TalkTagCache {
    private final List<TagBean> tags = new ArrayList<TagBean>();

    /**
     * volatile makes a thread that sees a non-null instance also see it fully constructed.
     */
    private static volatile TalkTagCache instance = null;

    private TalkTagCache() {
        super();
    }

    public static TalkTagCache getInstance() {
        if (instance == null) {
            synchronized (TalkTagCache.class) {
                if (instance == null) {
                    instance = new TalkTagCache();
                }
            }
        }

        return instance;
    }

    public void setTags(List<TagBean> newTags) {
        tags.clear();

        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public ArrayList<TagBean> getTags() {
        return new ArrayList<TagBean>(tags);
    }
}
