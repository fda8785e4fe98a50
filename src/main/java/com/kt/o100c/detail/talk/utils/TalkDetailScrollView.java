/*
 * Scroll view for the talk content. It measures its child at natural height, keeps that height in
 * contentHeight for the parent layout, and stretches the content container to fill any leftover
 * viewport. Content height changes and fling starts reach other code through posted runnables.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.kt.o100c.R;

public class TalkDetailScrollView extends ScrollView {
	final Runnable flingSettleTask = new ScrollStopChecker(this);
	boolean flinging;

	IndexCallback contentSizeListener;
	private final Runnable contentSizeTask = new ScrollListenerNotifier(this);

	private RectCallback scrollChangedListener;
	int savedScrollY;

	public TalkDetailScrollView(Context context) {
		super(context);
	}

	private View contentContainer;

	public TalkDetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TalkDetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	int contentHeight;

	private boolean isKeyboardShown() {
		Rect r = new Rect();
		getWindowVisibleDisplayFrame(r);
		int screenHeight = getRootView().getHeight();
		if (screenHeight - r.bottom > screenHeight * 0.2) {
			return true;
		}

		return false;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
	}

	@Override
	public void fling(int velocityY) {
		super.fling(velocityY);
		// Marks the fling and posts the settle check, so it runs after the fling has started.
		flinging = true;
		post(flingSettleTask);
	}

	public int getContentHeight() {
		return contentHeight;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentContainer = findViewById(R.id.container_content);
	}


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With the keyboard open, the container keeps its last height and contentHeight is not
		// updated.
		if (isKeyboardShown()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		contentContainer.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// contentHeight comes from the wrap-content pass, so it stays the natural height even
		// after stretching.
		int prevContentHeight = this.contentHeight;
		// save content height for future use
		this.contentHeight = getChildAt(0).getMeasuredHeight();
		// calculate the remaining space that should fit below the content
		int remainingSpace = getMeasuredHeight() - contentHeight;
		// measure again with remaining space
		if (remainingSpace > 0) {
			// Example: viewport 1400 and content 1000 give the container 400 more and trigger a
			// second measure.
			contentContainer.getLayoutParams().height = remainingSpace + contentContainer.getMeasuredHeight();
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}

		// notify listener of a content size change
		if (this.contentHeight != prevContentHeight && contentSizeListener != null) {
			// Posted so the listener runs after this measure pass rather than inside it.
			post(contentSizeTask);
		}
	}

	@Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// Forwards positions with their deltas in the order x, dx, y, dy.
		if (scrollChangedListener != null) scrollChangedListener.onRectChanged(l, l - oldl, t, t - oldt);
	}

	public void setOnContentSizeChangedListener(IndexCallback onSizeChangedListener) {
		this.contentSizeListener = onSizeChangedListener;
	}

	public void setOnScrollChangedListener(RectCallback scrollChangedListener) {
		this.scrollChangedListener = scrollChangedListener;
	}
}
