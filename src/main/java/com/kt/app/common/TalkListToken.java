/*
 * Captures the generic type List<TalkBean> by subclassing, so TalkResponseParser can register the
 * list adapter under it.
 */
package com.kt.app.common;

import com.kt.o100c.net.bean.TalkBean;

import java.util.List;

class TalkListToken extends com.google.gson.reflect.TypeToken<List<TalkBean>> {

	final TalkResponseParser parser;

	TalkListToken(TalkResponseParser parser) {
		this.parser = parser;
	}
}
