/*
 * Empty base type that bounds the loader parameter type of TalkListBase.
 */
package com.kt.o100c.detail.talk.list;

public class TalkListParamsBase {
    public TalkListParamsBase() {
        super();
    }
}
