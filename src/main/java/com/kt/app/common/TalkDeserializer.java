package com.kt.app.common;

import com.google.a.w;
import com.google.a.x;
import com.google.a.y;
import com.kt.o100c.net.bean.TalkBean;

import java.lang.reflect.Type;

class TalkDeserializer implements x {
	/**
	 * Delegates to TalkBean.createFromJsonObject; the type and context arguments are ignored.
	 */
	public TalkBean parseTalk(y arg0, Type arg1, w arg2)
		{return TalkBean.createFromJsonObject(arg0);
	}@Override public Object b(y arg0, Type arg1, w arg2) {
		return parseTalk(arg0, arg1, arg2);
	}
}
