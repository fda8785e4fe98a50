package com.kt.app.common;

import com.google.a.w;
import com.google.a.x;
import com.google.a.y;
import com.kt.o100c.net.bean.TalkCommentBean;

import java.lang.reflect.Type;

class TalkCommentDeserializer implements x {
	/**
	 * Delegates to TalkCommentBean.createFromJsonObject; the type and context arguments are
	 * ignored.
	 */
	public TalkCommentBean parseComment(y arg0, Type arg1, w arg2)
		{return TalkCommentBean.createFromJsonObject(arg0);
	}@Override public Object b(y arg0, Type arg1, w arg2) {
		return parseComment(arg0, arg1, arg2);
	}
}
