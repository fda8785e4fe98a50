/*
 * Turns a network response into the requested class using a Gson instance with adapters for single
 * talk, comment and alarm beans and for lists of each. parse decodes the body text through
 * BodyDecoder, maps it onto the class, and attaches the cache entry that HttpHeaderParser derives
 * from the response.
 */
package com.kt.app.common;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kt.o100c.net.bean.TalkAlarmBean;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.support.net.response.ResponseParser;
import com.kt.support.wire.response.BodyDecoder;

import java.io.UnsupportedEncodingException;

public class TalkResponseParser implements ResponseParser {
	/**
	 * Built for each parser instance. The list adapters apply wherever Gson looks up that exact
	 * parameterized type, for example a field declared as List<TalkBean> inside the requested
	 * class.
	 */
	private Gson gson = new GsonBuilder()
		.registerTypeAdapter(TalkBean.class, new TalkDeserializer())
		.registerTypeAdapter(new TalkListToken(this).getType(), new TalkListDeserializer())
		.registerTypeAdapter(TalkCommentBean.class, new TalkCommentDeserializer())
		.registerTypeAdapter(new TalkCommentListToken(this).getType(), new TalkCommentListDeserializer())
		.registerTypeAdapter(TalkAlarmBean.class, new TalkAlarmDeserializer())
		.registerTypeAdapter(new TalkAlarmListToken(this).getType(), new TalkAlarmListDeserializer())
		.create();

	@Override
	public <T> Response<T> parse(NetworkResponse response, Class<T> clazz) {
		Response result;
		try {
			final String json = decodeBody(response);
			// Only an UnsupportedEncodingException from decoding becomes a ParseError; an
			// exception thrown by Gson while mapping the JSON is not caught here.
			result = Response.success(this.gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		}
		return result;
	}

	protected final String decodeBody(NetworkResponse response) throws UnsupportedEncodingException {
		return BodyDecoder.decodeBody(response);
	}
}
