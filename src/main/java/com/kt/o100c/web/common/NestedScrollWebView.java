/*
 * A WebView that takes part in nested scrolling, so an enclosing scrolling parent can take part of
 * each vertical drag. The NestedScrollingChild methods all forward to one
 * NestedScrollingChildHelper, and onTouchEvent drives them. A down event starts a vertical nested
 * scroll, each move offers its delta to the parent before and after the page scrolls, and up,
 * cancel or a second pointer stop it.
 */
package com.kt.o100c.web.common;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/*
 * 부모 레이아웃과 중첩 스크롤(NestedScrollingChild)을 연동하는 WebView
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

	public static final String TAG = NestedScrollWebView.class.getSimpleName();

	// Member variables for implementing {@link NestedScrollingChild}.
	private NestedScrollingChildHelper nestedHelper;
	/**
	 * Y of the previous touch, corrected by how far the parent shifted the view, so each move's
	 * delta covers finger travel only.
	 */
	private int lastTouchY;
	private final int[] scrollOffset = new int[2];
	private final int[] scrollConsumed = new int[2];
	/**
	 * Total distance the parent has shifted this view during the current gesture. It is added to
	 * each incoming event so that all coordinates stay in one frame.
	 */
	private int nestedOffset;

	/**
	 * If using this view from Java code, use this constructor.
	 *
	 * @param context
	 *            the context
	 */
	public NestedScrollWebView(Context context) {
		super(context);

		initNestedHelper();
	}

	/**
	 * Inflated element of this class.
	 *
	 * @param context
	 * @param attrs
	 */
	public NestedScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initNestedHelper();
	}

	public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initNestedHelper();
	}

	/**
	 * This method is private, so a subclass method with the same name does not replace this call
	 * from the constructors.
	 */
	private void initNestedHelper() {
		nestedHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return nestedHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return nestedHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean returnValue = false;

		// A copy that carries the parent's offsets for the page's own scrolling; it is recycled
		// before returning.
		MotionEvent ev = MotionEvent.obtain(event);
		final int action = MotionEventCompat.getActionMasked(event);

		if (action == MotionEvent.ACTION_DOWN) {
			nestedOffset = 0;
		}

		int y = (int) event.getY();
		event.offsetLocation(0, nestedOffset);

		// Actions not listed, such as a second pointer lifting, reach neither the page nor the
		// parent and return false.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;

			// Start Nested.
			startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
			returnValue = super.onTouchEvent(event);
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves up, which scrolls the content down.
			int deltaY = lastTouchY - y;

			// The helper fills its third argument with what the parent consumed and its fourth
			// with the window offset, so scrollOffset holds the consumed pixels and scrollConsumed
			// holds the shift.
			if (dispatchNestedPreScroll(0, deltaY, scrollOffset, scrollConsumed)) {
				deltaY -= scrollOffset[1];
				ev.offsetLocation(0, scrollConsumed[1]);
				nestedOffset += scrollConsumed[1];
			}

			int oldY = getScrollY();
			lastTouchY = y - scrollConsumed[1];

			// 위로 당기는 경우에만 남은 스크롤을 부모에 전달
			if (deltaY < 0) {
				// Clamps at the top of the page. With oldY 30 and deltaY -50, newScrollY is 0, the
				// page takes -30, and the remaining -20 goes to the parent as unconsumed.
				int newScrollY = Math.max(0, oldY + deltaY);
				deltaY -= newScrollY - oldY;

				if (dispatchNestedScroll(0, newScrollY - oldY, 0, deltaY, scrollConsumed)) {
					lastTouchY -= scrollConsumed[1];
					ev.offsetLocation(0, scrollConsumed[1]);
					nestedOffset += scrollConsumed[1];
				}
			}

			returnValue = super.onTouchEvent(ev);

			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Finish Nested
			stopNestedScroll();
			returnValue = super.onTouchEvent(event);

			break;
		}

		ev.recycle();

		return returnValue;
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		nestedHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean startNestedScroll(int SCROLL_AXIS_VERTICAL) {
		return nestedHelper.startNestedScroll(SCROLL_AXIS_VERTICAL);
	}

	@Override
	public void stopNestedScroll() {
		nestedHelper.stopNestedScroll();
	}
}
