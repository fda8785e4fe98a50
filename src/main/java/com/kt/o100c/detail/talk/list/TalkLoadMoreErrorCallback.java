package com.kt.o100c.detail.talk.list;

import com.a.a.ad;
import com.a.a.x;

class TalkLoadMoreErrorCallback implements x {
    final TalkListLoader loader;

    TalkLoadMoreErrorCallback(TalkListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(ad error) {
        // A paging failure reports onEnd, not onError, and leaves the continuation keys unchanged.
        loader.notifyEnd(null, error);
    }
}
