package com.kt.app.common;

import com.google.a.w;
import com.google.a.x;
import com.google.a.y;
import com.kt.o100c.net.bean.TalkBean;
import com.kt.o100c.util.log.AppLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class TalkListDeserializer  implements x {
	private static final String logTag = TalkListDeserializer.class.getSimpleName();

	/**
	 * When g() holds, each l() member yields one bean; an h() element becomes a one-item list;
	 * null beans are skipped. Anything else is logged and gives an empty list.
	 */
	public List<TalkBean> parseTalkList(y json, Type typeOfT, w context) {
		List<TalkBean> list = new ArrayList<TalkBean>();
		if (json.g()) {
			for (y elem : json.l()) {
				final TalkBean bean = context.a(elem, TalkBean.class);
				if (bean != null) {
					list.add(bean);
				}
			}
		} else if (json.h()){
			final TalkBean bean = context.a(json, TalkBean.class);
			if (bean != null) {
				list.add(bean);
			}
		} else {
			AppLog.logDebugDetail(logTag, "Unexpected JSON type: " + json.getClass());
		}
		return list;
	}
	@Override public Object b(y arg0, Type arg1, w arg2) {
		return parseTalkList(arg0, arg1, arg2);
	}
}
