package com.kt.o100c.detail.talk.list;

import com.a.a.ad;
import com.a.a.x;

class TalkListErrorCallback implements x {
    final TalkListLoader loader;

    TalkListErrorCallback(TalkListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a(ad error) {
        // No reply is available here, so listeners receive a null header.
        loader.notifyError(null, error);
    }
}
