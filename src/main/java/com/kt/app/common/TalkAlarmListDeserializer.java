/*
 * Gson adapter for List<TalkAlarmBean> that accepts either a JSON array or a single object. Each
 * element goes back through the context, which resolves TalkAlarmBean to the single-bean adapter
 * registered beside this one in TalkResponseParser.
 */
package com.kt.app.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.kt.o100c.net.bean.TalkAlarmBean;
import com.kt.o100c.util.log.AppLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class TalkAlarmListDeserializer  implements JsonDeserializer {
	private static final String logTag = TalkAlarmListDeserializer.class.getSimpleName();

	public List<TalkAlarmBean> parseAlarmList(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		List<TalkAlarmBean> list = new ArrayList<TalkAlarmBean>();
		// Example: an array of two objects gives two beans, a lone object gives a one-item list,
		// and a string or number gives an empty list after a debug log. Null beans are skipped,
		// and the result is never null.
		if (json.isJsonArray()) {
			for (JsonElement elem : json.getAsJsonArray()) {
				final TalkAlarmBean bean = context.deserialize(elem, TalkAlarmBean.class);
				if (bean != null) {
					list.add(bean);
				}
			}
		} else if (json.isJsonObject()){
			final TalkAlarmBean bean = context.deserialize(json, TalkAlarmBean.class);
			if (bean != null) {
				list.add(bean);
			}
		} else {
			AppLog.logDebugDetail(logTag, "Unexpected JSON type: " + json.getClass());
		}
		return list;
	}
	@Override public Object deserialize(JsonElement arg0, Type arg1, JsonDeserializationContext arg2) {
		return parseAlarmList(arg0, arg1, arg2);
	}
}
