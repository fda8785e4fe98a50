package com.kt.app.common;

import com.a.a.a.j;
import com.a.a.n;
import com.a.a.p;
import com.a.a.w;
import com.google.a.k;
import com.google.a.t;
import com.kt.o100c.net.bean.TalkAlarmBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.support.net.response.ResponseParser;

import java.io.UnsupportedEncodingException;

public class TalkResponseParser implements ResponseParser {
	/**
	 * Each Talk bean type has a single-object and a List deserializer registered.
	 */
	private k gson = new t()
		.a(TalkBean.class, new TalkDeserializer())
		.a(new TalkListToken(this).b(), new TalkListDeserializer())
		.a(TalkCommentBean.class, new TalkCommentDeserializer())
		.a(new TalkCommentListToken(this).b(), new TalkCommentListDeserializer())
		.a(TalkAlarmBean.class, new TalkAlarmDeserializer())
		.a(new TalkAlarmListToken(this).b(), new TalkAlarmListDeserializer())
		.a();

	@Override
	public <T> w<T> parse(n response, Class<T> clazz) {
		// Only an unsupported charset becomes an error result; other exceptions propagate.
		w result;
		try {
			final String json = decodeBody(response);
			result = w.a(this.gson.a(json, clazz), j.a(response));
		} catch (UnsupportedEncodingException e) {
			result = w.a(new p(e));
		}
		return result;
	}

	protected final String decodeBody(n response) throws UnsupportedEncodingException {
		// Decodes response.b with the charset name from j.a(response.c).
		return new String(response.b, j.a(response.c));
	}
}
