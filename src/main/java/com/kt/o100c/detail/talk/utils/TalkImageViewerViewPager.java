/*
 * ViewPager whose touch interception swallows IllegalArgumentException thrown by the base class.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TalkImageViewerViewPager extends ViewPager {
	public TalkImageViewerViewPager(Context context) {
		super(context);
	}

	public TalkImageViewerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return false;
	}
}
