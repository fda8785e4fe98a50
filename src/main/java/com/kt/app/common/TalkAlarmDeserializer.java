package com.kt.app.common;

import com.google.a.w;
import com.google.a.x;
import com.google.a.y;
import com.kt.o100c.net.bean.TalkAlarmBean;

import java.lang.reflect.Type;

class TalkAlarmDeserializer implements x {
	/**
	 * Delegates to TalkAlarmBean.createFromJsonObject; the type and context arguments are ignored.
	 */
	public TalkAlarmBean parseAlarm(y arg0, Type arg1, w arg2)
		{return TalkAlarmBean.createFromJsonObject(arg0);
	}@Override public Object b(y arg0, Type arg1, w arg2) {
		return parseAlarm(arg0, arg1, arg2);
	}
}
