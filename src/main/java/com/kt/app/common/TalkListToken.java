package com.kt.app.common;

import com.kt.o100c.net.bean.TalkBean;

import java.util.List;

/**
 * The List<TalkBean> argument stays visible at runtime via the generic superclass.
 */
class TalkListToken extends com.google.a.c.a_2<List<TalkBean>> {

	final TalkResponseParser parser;

	TalkListToken(TalkResponseParser parser) {
		this.parser = parser;
	}
}
