package com.kt.app.common;

import com.google.a.w;
import com.google.a.x;
import com.google.a.y;
import com.kt.o100c.net.bean.TalkCommentBean;
import com.kt.o100c.util.log.AppLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class TalkCommentListDeserializer implements x {
	private static final String logTag = TalkCommentListDeserializer.class.getSimpleName();

	/**
	 * When g() holds, each l() member yields one bean; an h() element becomes a one-item list;
	 * null beans are skipped. Anything else is logged and returns an empty list, never null.
	 */
	public List<TalkCommentBean> parseCommentList(y json, Type typeOfT, w context) {
		List<TalkCommentBean> list = new ArrayList<TalkCommentBean>();
		if (json.g()) {
			for (y elem : json.l()) {
				final TalkCommentBean bean = context.a(elem, TalkCommentBean.class);
				if (bean != null) {
					list.add(bean);
				}
			}
		} else if (json.h()){
			final TalkCommentBean bean = context.a(json, TalkCommentBean.class);
			if (bean != null) {
				list.add(bean);
			}
		} else {
			AppLog.logDebugDetail(logTag, "Unexpected JSON type: " + json.getClass());
		}
		return list;
	}
	@Override public Object b(y arg0, Type arg1, w arg2) {
		return parseCommentList(arg0, arg1, arg2);
	}
}
