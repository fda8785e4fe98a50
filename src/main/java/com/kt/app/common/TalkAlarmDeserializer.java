/*
 * Gson adapter that builds one TalkAlarmBean by handing the element to
 * TalkAlarmBean.createFromJsonObject. The type and context arguments are ignored, and deserialize
 * forwards to parseAlarm.
 */
package com.kt.app.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.kt.o100c.net.bean.TalkAlarmBean;

import java.lang.reflect.Type;

class TalkAlarmDeserializer implements JsonDeserializer {
	public TalkAlarmBean parseAlarm(JsonElement arg0, Type arg1, JsonDeserializationContext arg2)
		{return TalkAlarmBean.createFromJsonObject(arg0);
	}@Override public Object deserialize(JsonElement arg0, Type arg1, JsonDeserializationContext arg2) {
		return parseAlarm(arg0, arg1, arg2);
	}
}
