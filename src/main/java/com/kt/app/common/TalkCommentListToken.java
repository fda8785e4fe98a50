/*
 * Captures the generic type List<TalkCommentBean> by subclassing, so TalkResponseParser can
 * register the list adapter under it.
 */
package com.kt.app.common;

import com.kt.o100c.net.bean.TalkCommentBean;

import java.util.List;

class TalkCommentListToken extends com.google.gson.reflect.TypeToken<List<TalkCommentBean>> {

	final TalkResponseParser parser;

	TalkCommentListToken(TalkResponseParser parser) {
		this.parser = parser;
	}
}
