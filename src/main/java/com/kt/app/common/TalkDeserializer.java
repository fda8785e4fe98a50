/*
 * Gson adapter that builds one TalkBean by handing the element to TalkBean.createFromJsonObject.
 * The type and context arguments are ignored, and deserialize forwards to parseTalk.
 */
package com.kt.app.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.kt.o100c.net.bean.TalkBean;

import java.lang.reflect.Type;

class TalkDeserializer implements JsonDeserializer {
	public TalkBean parseTalk(JsonElement arg0, Type arg1, JsonDeserializationContext arg2)
		{return TalkBean.createFromJsonObject(arg0);
	}@Override public Object deserialize(JsonElement arg0, Type arg1, JsonDeserializationContext arg2) {
		return parseTalk(arg0, arg1, arg2);
	}
}
