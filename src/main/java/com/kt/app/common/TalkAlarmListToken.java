/*
 * Captures the generic type List<TalkAlarmBean> by subclassing, so TalkResponseParser can register
 * the list adapter under it.
 */
package com.kt.app.common;

import com.kt.o100c.net.bean.TalkAlarmBean;

import java.util.List;

class TalkAlarmListToken extends com.google.gson.reflect.TypeToken<List<TalkAlarmBean>> {

	final TalkResponseParser parser;

	TalkAlarmListToken(TalkResponseParser parser) {
		this.parser = parser;
	}
}
