/*
 * Base view for one cover page: the constructor calls the subclass's init() to inflate and wire
 * its layout, then bind() stores a page bean and calls onBind(), which reads items through
 * getBindCoverItemBean(). Clicks call itemClick(index), which finds the item at that index and
 * passes it to the listener set by setOnItemClickListener(). Item lookups and clicks return
 * quietly when nothing is bound.
 */
package com.kt.o100c.main.cover.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.kt.o100c.main.common.CoverClickListener;
import com.kt.o100c.net.bean.CoverItemBean;
import com.kt.o100c.net.bean.CoverPageBean;
import com.kt.o100c.util.log.AppLog;

public abstract class BaseCoverItemView extends LinearLayout implements OnParallaxAnimationListener {
	private final String TAG = getClass().getSimpleName();
	private CoverPageBean bindBean = null;
	private CoverClickListener onItemClickListener;

	BaseCoverItemView(Context context) {
		this(context, null);
	}

	BaseCoverItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init() runs inside the super constructor, before subclass field initializers, so a
		// subclass field given an initializer would overwrite whatever init() assigned to it.
		init();
	}

	protected abstract void init();

	/**
	 * bindBean must not be null. A count mismatch only logs a warning, and binding still goes
	 * ahead: FullAItemView expects 1, so two items log a warning and a null list counts as 0.
	 */
	public final void bind(CoverPageBean bindBean) {
		int itemCount = 0;
		if (bindBean.items != null) {
			itemCount = bindBean.items.size();
		}
		if (itemCount != isValidItemCount()) {
			AppLog.logWarn(TAG, "cover item bean has illegal item count : " + itemCount);
		}
		this.bindBean = bindBean;
		onBind();
	}

	/**
	 * Returns null when nothing is bound, the list is null, or the index is past the end; with 3
	 * items, index 3 gives null. The index must not be negative.
	 */
	protected CoverItemBean getBindCoverItemBean(int index) {
		CoverItemBean result = null;
		if (bindBean == null)
			return result;
		if (bindBean.items == null)
			return result;
		int maxCount = bindBean.items.size();
		if (0 < maxCount) {
			int maxIndex = maxCount - 1;
			if (index <= maxIndex) {
				result = bindBean.items.get(index);
			}
		}
		return result;
	}

	/**
	 * Expected item count, used only for the warning in bind().
	 */
	protected abstract int isValidItemCount();

	protected abstract void onBind();

	protected void itemClick(int index) {
		if (onItemClickListener != null) {
			CoverItemBean item = getBindCoverItemBean(index);
			if (item != null) {
				onItemClickListener.onCoverClick(item);
			}
		}
	}

	public void setOnItemClickListener(CoverClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
