/*
 * Gson adapter that builds one TalkCommentBean by handing the element to
 * TalkCommentBean.createFromJsonObject. The type and context arguments are ignored, and
 * deserialize forwards to parseComment.
 */
package com.kt.app.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.kt.o100c.net.bean.TalkCommentBean;

import java.lang.reflect.Type;

class TalkCommentDeserializer implements JsonDeserializer {
	public TalkCommentBean parseComment(JsonElement arg0, Type arg1, JsonDeserializationContext arg2)
		{return TalkCommentBean.createFromJsonObject(arg0);
	}@Override public Object deserialize(JsonElement arg0, Type arg1, JsonDeserializationContext arg2) {
		return parseComment(arg0, arg1, arg2);
	}
}
