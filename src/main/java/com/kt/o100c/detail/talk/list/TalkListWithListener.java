/*
 * String-keyed TalkListBase over the plain parameter type that registers one listener when it is
 * constructed.
 */
package com.kt.o100c.detail.talk.list;

public abstract class TalkListWithListener<V> extends TalkListBase<String, V, TalkListParamsBase> {

    public TalkListWithListener(TalkListListener<V> listener) {
        super(listener);
    }
}
