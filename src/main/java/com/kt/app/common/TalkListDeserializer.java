/*
 * Gson adapter for List<TalkBean> that accepts either a JSON array or a single object. Each
 * element goes back through the context, which resolves TalkBean to the single-bean adapter
 * registered beside this one in TalkResponseParser.
 */
package com.kt.app.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.log.AppLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class TalkListDeserializer  implements JsonDeserializer {
	private static final String logTag = TalkListDeserializer.class.getSimpleName();

	public List<TalkBean> parseTalkList(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		List<TalkBean> list = new ArrayList<TalkBean>();
		// Example: an array of two objects gives two beans, a lone object gives a one-item list,
		// and a string or number gives an empty list after a debug log; null beans are skipped.
		if (json.isJsonArray()) {
			for (JsonElement elem : json.getAsJsonArray()) {
				final TalkBean bean = context.deserialize(elem, TalkBean.class);
				if (bean != null) {
					list.add(bean);
				}
			}
		} else if (json.isJsonObject()){
			final TalkBean bean = context.deserialize(json, TalkBean.class);
			if (bean != null) {
				list.add(bean);
			}
		} else {
			AppLog.logDebugDetail(logTag, "Unexpected JSON type: " + json.getClass());
		}
		return list;
	}
	@Override public Object deserialize(JsonElement arg0, Type arg1, JsonDeserializationContext arg2) {
		return parseTalkList(arg0, arg1, arg2);
	}
}
