/*
 * Stacks a scrolling content view, a comment list and a comment input bar in one frame and moves
 * them as one vertical scroll. Touches that do not start on the input bar go to a gesture detector
 * built on TalkGestureListener. computeScroll then reads the scroller each frame and, depending on
 * state, scrolls the content, scrolls the list's rows, or moves the list's top edge
 * (positions.lastPosition), which is applied as translationY. onMeasure and layoutChildren reserve
 * commentDefaultHeight below short content. updateCommentLayout shifts the cached positions
 * whenever the height changes, for example when the keyboard opens or closes.
 */
package com.kt.o100c.detail.talk.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.kt.o100c.R;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.util.log.AppLog;

public class TalkDetailScrollLayout extends FrameLayout {
	private static final String TAG = TalkDetailScrollLayout.class.getSimpleName();

	/** height of comment list always alloc for this height **/
	final int commentDefaultHeight;
	/**
	 * Spring-back margin: the overscroll threshold in CommentDown sits this far below the reserve
	 * line.
	 */
	private final int mediumGap;
	/**
	 * Extra height added to the comment list, so the list overlaps the input bar by this much.
	 */
	final int smallGap;
	private final int largeGap;

	/**
	 * Layout height last seen by updateCommentLayout. The input-area checks measure against it and
	 * treat 0 as not yet laid out.
	 */
	int commentTop;

	/**
	 * Drives fling and programmatic scrolls. computeScroll turns its absolute value into deltas
	 * against lastScrollY.
	 */
	final OverScroller scroller;

	/**
	 * Shared offsets. lastPosition is the on-screen top of the comment list, and -1 means it has
	 * not been placed yet. Most updates clamp it between computeTopOffset and computeBottomOffset.
	 */
	final TalkScrollOffsets positions = new TalkScrollOffsets(this);

	TalkDetailScrollView contentScrollView;
	RecyclerView commentRecyclerView;
	TalkDetailCommentInputLayout commentInputLayout;

	/**
	 * Raise and lower animators for the input bar. On the smooth path, a held animator of one kind
	 * blocks starting another of the same kind.
	 */
	ViewPropertyAnimator inputRaiseAnimator;
	ViewPropertyAnimator inputLowerAnimator;

	// region : declare

	// min. comment scroll position: 0 (top of list)
	// max. comment scroll position: height (bottom of list) (initial + gap, meaning off-screen)
	// min. content scroll position: -(remainder height), or -(required height - visible comment height)
	// max. content scroll position: 0

	TalkScrollState state = TalkScrollState.Idle;
	/**
	 * Created in onFinishInflate; dispatchTouchEvent needs it, so touches are handled only after
	 * inflation.
	 */
	private GestureDetectorCompat gestureDetector;
	/**
	 * Scroller value at the previous frame. It is set to 0 whenever a new scroll starts from 0, so
	 * the first delta is correct.
	 */
	int lastScrollY;
	/**
	 * Overscroll, spring-back and scroll-to-bottom flags. All three are cleared together when the
	 * scroller finishes.
	 */
	boolean overscrolling;
	private boolean springingBack;
	boolean scrollingToBottom;

	/**
	 * Touch-down point in this view's coordinates. Every later event of the same gesture is routed
	 * by this point, not by its own position.
	 */
	private int touchDownX;
	private int touchDownY;

	private boolean talkItem;

	private final OnLayoutChangeListener layoutChangeListener = new CommentLayoutChangeListener(this);

	// measured height of comments (cached value)
	private int visibleCommentHeight;

	// endregion

	public TalkDetailScrollLayout(Context context) {
		this(context, null, 0);
	}

	public TalkDetailScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TalkDetailScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		commentDefaultHeight = context.getResources().getDimensionPixelSize(R.dimen.talk_detail_comment_default_height);
		smallGap = DialogHelper.dpToPx(context, 15.0F);
		scroller = new OverScroller(context);
		mediumGap = DialogHelper.dpToPx(context, 30.0F);
		largeGap = DialogHelper.dpToPx(context, 40.0F);
	}

	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// cache original touch xy
				touchDownX = x;
				touchDownY = y;
				break;

			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				break;
		}

		// A gesture that began on the input bar goes through normal dispatch, so its controls
		// work. Any other gesture is handed only to the gesture detector and does not reach
		// children through super.
		if (isPointInView(commentInputLayout, touchDownX, touchDownY)) {
			return super.dispatchTouchEvent(ev);
		}

		return gestureDetector.onTouchEvent(ev);
	}

	/**
	 * Re-registers the list's layout listener after a reattach, since onDetachedFromWindow removed
	 * it.
	 */
	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (commentRecyclerView != null) {
			commentRecyclerView.addOnLayoutChangeListener(layoutChangeListener);
		}
	}

	@Override protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (commentRecyclerView != null) {
			commentRecyclerView.removeOnLayoutChangeListener(layoutChangeListener);
		}
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();

		// The three children are looked up by id and cast. Later methods use them without null
		// checks, so the layout must contain them with these types.
		contentScrollView = (TalkDetailScrollView) findViewById(R.id.scrollView_content);
		commentRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_comment);
		commentInputLayout = (TalkDetailCommentInputLayout) findViewById(R.id.container_comment_input);

		commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Fading edges, overscroll glow and scroll bars are disabled on both scrollers, whose
		// edges this layout moves by translation.
		contentScrollView.setFadingEdgeLength(0);
		contentScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
		contentScrollView.setVerticalScrollBarEnabled(false);
		contentScrollView.setHorizontalScrollBarEnabled(false);
		contentScrollView.setOnContentSizeChangedListener(new IdleScrollListener(this));

		commentRecyclerView.setFadingEdgeLength(0);
		commentRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
		commentRecyclerView.addOnLayoutChangeListener(layoutChangeListener);

		commentInputLayout.setOnSizeChangedListener(new ContentCollapseListener(this));
		findViewById(R.id.view_top_line).setOnClickListener(new LayoutClickListener(this));
		gestureDetector = new GestureDetectorCompat(getContext(), new TalkGestureListener(this));
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// FrameLayout's placement is then overridden by layoutChildren, using the padded inner
		// box.
		layoutChildren(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(), bottom - top - getPaddingBottom());
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int prevContentHeight = contentScrollView.getLayoutParams().height;

		int contentRealHeight = contentScrollView.getContentHeight();
		// Short content shrinks the content view to leave commentDefaultHeight for the list. For
		// example, height 1800, reserve 400 and content 1000 give 400 > 0 and a content height of
		// 1400. Otherwise the content fills the frame.
		if (getMeasuredHeight() - commentDefaultHeight - contentRealHeight > 0) {
			contentScrollView.getLayoutParams().height = getMeasuredHeight() - commentDefaultHeight;
		} else {
			contentScrollView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
		}

		// Only a changed height triggers a second measure of the content view, using its margins
		// the way FrameLayout would.
		if (prevContentHeight != contentScrollView.getLayoutParams().height) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentScrollView.getLayoutParams();
			int childWidthMeasureSpec;
			int childHeightMeasureSpec;
			if (params.width == LayoutParams.MATCH_PARENT) {
				childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - params.leftMargin - params.rightMargin), MeasureSpec.EXACTLY);
			} else {
				childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, params.leftMargin + params.rightMargin, params.width);
			}
			if (params.height == LayoutParams.MATCH_PARENT) {
				childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - params.topMargin - params.bottomMargin), MeasureSpec.EXACTLY);
			} else {
				childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, params.topMargin + params.bottomMargin, params.height);
			}

			contentScrollView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
		}

		// List height is the frame minus the input bar plus smallGap.
		int commentListLayoutHeight = getMeasuredHeight() - commentInputLayout.getMeasuredHeight() + smallGap;
		if (commentListLayoutHeight != commentRecyclerView.getLayoutParams().height) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentScrollView.getLayoutParams();
			int childWidthMeasureSpec;
			int childHeightMeasureSpec;
			if (params.width == LayoutParams.MATCH_PARENT) {
				childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - params.leftMargin - params.rightMargin), MeasureSpec.EXACTLY);
			} else {
				childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, params.leftMargin + params.rightMargin, params.width);
			}
			childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, params.topMargin + params.bottomMargin, commentListLayoutHeight);

			commentRecyclerView.measure(childWidthMeasureSpec, childHeightMeasureSpec);
		}
	}

	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateCommentLayout(h, oldh);
	}

	void updateCommentLayout(int height, int oldh) {
		// Nothing can be placed until the content view has its child.
		if (contentScrollView.getChildCount() < 1) return;

		int commentHeight = height - getPaddingTop() - getPaddingBottom();
		// Visible comment height is the list's total scroll range, capped at the padded height.
		int contentHeight = Math.min(getCommentContentHeight(), commentHeight);

		// first adjust positional cached values
		if (contentHeight != visibleCommentHeight || commentTop != height) {
			visibleCommentHeight = contentHeight;
			commentTop = height;

			boolean showing = isKeyboardShown();
			findViewById(R.id.container_content);
			int contentHeight1 = contentScrollView.getChildAt(0).getMeasuredHeight();

			// An empty list (0) falls back to commentDefaultHeight.
			contentHeight = contentHeight <= 0 ? commentDefaultHeight : contentHeight;
			positions.contentHeight = Math.max(commentHeight - contentHeight, 0); // contentScrollView, commentInputLayout (total gap height)

			// The reserve is dropped when the content already fills the space above it, or when
			// the keyboard is open.
			int bottomOffset = contentHeight1 > commentHeight - commentDefaultHeight ?
				0 : commentDefaultHeight;
			positions.bottomOffset = showing ? 0 : bottomOffset;

			// Translation is measured from the bottom edge, so a height change has to be
			// subtracted to keep the list where it was on screen.
			if (height != oldh && commentRecyclerView.getTranslationY() != 0.0f) {
				int delta = commentHeight - oldh + getPaddingTop() + getPaddingBottom();
				commentRecyclerView.setTranslationY(commentRecyclerView.getTranslationY() - delta);
			}

			if (positions.lastPosition != -1) {
				// The list top moves by the height change and is then clamped. For example,
				// closing the keyboard grows the height from 1000 to 1600 and moves 700 to 1300
				// before clamping. The input bar is raised when the list top is at or above the
				// bar's resting top (commentTop minus its height); otherwise it is reset.
				int newPosition = Math.min(Math.max(commentHeight - oldh + getPaddingTop() + getPaddingBottom() + positions.lastPosition, positions.computeTopOffset()), positions.computeBottomOffset());
				if (newPosition != positions.lastPosition) {
					positions.lastPosition = newPosition;
					if (positions.lastPosition <= commentTop - commentInputLayout.getMeasuredHeight()) {
						moveInputAboveContent(false);
					} else {
						resetInputPosition(false);
					}
					snapContentToBottom();
					scrollCommentTo(newPosition);
				}
			}
		}
	}

	private void layoutChildren(int l, int t, int r, int b) {
		int contentRealHeight = contentScrollView.getContentHeight();
		int keyboardHeight = getKeyboardHeight();
		// Same short-content test as in onMeasure. The content bottom is lifted by
		// commentDefaultHeight, and with the keyboard open it is extended by the keyboard height.
		if (getMeasuredHeight() - commentDefaultHeight - contentRealHeight > 0) {
			contentScrollView.layout(l, t, r, keyboardHeight + b - commentDefaultHeight);
			// The input bar and the list are laid out starting at the bottom edge, off-screen, and
			// come into view only through negative translationY.
			commentInputLayout.layout(l, b, r, commentInputLayout.getMeasuredHeight() + b);
			commentRecyclerView.layout(l, b, r, (int) commentInputLayout.getY() + b + smallGap);
		} else {
			contentScrollView.layout(l, t, r, keyboardHeight + b);
			commentInputLayout.layout(l, b, r, commentInputLayout.getMeasuredHeight() + b);
			commentRecyclerView.layout(l, b, r, (int) commentInputLayout.getY() + b + smallGap);
		}

		// The first layout of a talk item places the list at the bottom offset once. lastPosition
		// leaves -1 here, so later layouts skip this block.
		if (positions.lastPosition == -1 && talkItem) {
			int bottomOffset = contentRealHeight > getMeasuredHeight() - commentDefaultHeight ?
				0 : commentDefaultHeight;
			positions.bottomOffset = isKeyboardShown() ? 0 : bottomOffset;
			positions.lastPosition = positions.computeBottomOffset();
			positions.defaultLimit = positions.lastPosition;
			if (positions.lastPosition <= commentTop - commentInputLayout.getHeight()) {
				moveInputAboveContent(false);
			} else {
				resetInputPosition(false);
			}
			scrollCommentTo(positions.lastPosition);
		}

		AppLog.logInfo(TAG, "bottom: " + b);
		AppLog.logInfo(TAG, "content scroll view. y: " + contentScrollView.getY() + ", h: "
			+ contentScrollView.getHeight());
		AppLog.logInfo(TAG, "comment recycler view. y: " + commentRecyclerView.getY()
			+ ", h: " + commentRecyclerView.getHeight());
		AppLog.logInfo(TAG, "comment input container. y: " + commentInputLayout.getY()
			+ ", translationY: " + commentInputLayout.getTranslationY()
			+ ", h: " + commentInputLayout.getHeight());
	}

	@Override public void computeScroll() {
		super.computeScroll();

		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// The scroller reports absolute values, so only the delta since the last frame is
			// applied.
			int dy = y - lastScrollY;
			boolean isDown = dy > 0;
			boolean isUp = dy < 0;

			// List top before this frame. CommentDown uses it to tell whether the content was
			// following the list.
			int scrollYForDownPrev = positions.lastPosition;
			AppLog.logInfo(TAG, "computeScroll. y: " + y + ", dy: " + dy);

			switch (state) {
				case ContentDown:
					scrollContentOrComment(y, dy);
					// ContentDown ends once the content is back at its rest place and scrolled to
					// its top.
					if (contentScrollView.getY() == 0 && contentScrollView.getScrollY() == 0) {
						scroller.abortAnimation();
					}
					break;
				case ContentUp:
					scrollContentOrComment(y, dy);
					// ContentUp ends only when the content and the list are both pushed to the top
					// offset and each is scrolled to its end.
					if (contentScrollView.getY() + contentScrollView.getHeight() <= positions.computeTopOffset() && contentScrollView.getScrollY() + contentScrollView.getHeight() >= contentScrollView
						.getContentHeight()) {
						if (commentRecyclerView.getY() <= positions.computeTopOffset()
							&& commentRecyclerView.computeVerticalScrollOffset() + commentRecyclerView.computeVerticalScrollExtent() >= commentRecyclerView.computeVerticalScrollRange()) {
							scroller.abortAnimation();
						}
					}

					break;
				case CommentUp:
					// comment scrolling takes priority
					scrollCommentOrContent(y, dy);
					// CommentUp ends when the list top is at or above the top offset and its rows
					// are scrolled to the end.
					if (commentRecyclerView.getY() <= positions.computeTopOffset()
						&& commentRecyclerView.computeVerticalScrollOffset() + commentRecyclerView.computeVerticalScrollExtent() >= commentRecyclerView.computeVerticalScrollRange()) {
						scroller.abortAnimation();
					}
					break;
				case CommentDown:
					int scrollYForDownCurr = (int) commentRecyclerView.getY();
					// ensure recycler scrolls back up before moving the scrolling container

					if (scrollYForDownCurr <= 0 && commentRecyclerView.computeVerticalScrollOffset() != 0) {
						commentRecyclerView.scrollBy(0, dy);
					} else {
						if (scrollYForDownCurr < getHeight()) {
							// Threshold is mediumGap below the reserve line. For example, height
							// 1800, reserve 400 and gap 90 give 1490.
							int springBackPlusPosition =
									getMeasuredHeight() - commentDefaultHeight + mediumGap;
							// An overscroll past the threshold is stopped once, replaced by a
							// spring-back, and the list is pinned at the threshold. springingBack
							// keeps this from repeating.
							if (overscrolling && !springingBack && scrollYForDownCurr >= springBackPlusPosition) {
								scroller.abortAnimation();
								scroller.springBack(0, y, 0, 0, y + mediumGap, 0);
								springingBack = true;
								positions.lastPosition = springBackPlusPosition;
								scrollCommentTo(positions.lastPosition);
							} else {
								commentRecyclerView.scrollToPosition(0);
								// While overscrolling, the list top may go down as far as the
								// spring-back threshold; otherwise it stops at the bottom offset.
								if (overscrolling) {
									// apply scroll with overscroll protection
									positions.lastPosition =
											Math.max(Math.min(positions.lastPosition - dy, springBackPlusPosition), positions.computeTopOffset());
								} else {
									// apply scroll with naive range protection
									positions.lastPosition =
											Math.max(Math.min(positions.lastPosition - dy, positions.computeBottomOffset()),
												positions.computeTopOffset());
								}

								// dy < 0 moves the list top down, and the content is dragged down
								// so its bottom follows.
								if (isUp) {
									int contentBottom = getContentScrollBottomDragPosition();
									if (contentBottom < positions.lastPosition) {
										setContentY(positions.lastPosition, false);
									}

									// check last content-list -> comment-list drag position
									if (!overscrolling && !springingBack && !scrollingToBottom && isCommentBelowInputArea(positions.lastPosition)) {
										// reset input
										// scroll comment to bottom
										resetInputPosition(true);
										scrollCommentToBottom(positions.lastPosition, true);
										y = 0; // scrollCommentToBottom restarts the scroller from 0
									}
								} else if (isDown) {
									// check last comment-list -> content-list drag position
									if (getContentScrollBottomDragPosition() == scrollYForDownPrev) {
										// map comment drag to content, as we were originating there before now
										setContentY(positions.lastPosition, true);
									}
								}

								scrollCommentTo(positions.lastPosition);
							}
						} else {
							// List entirely below the frame: only the spring-back or plain content
							// scrolling applies.
							int springBackMinPosition = getMeasuredHeight() - commentDefaultHeight + mediumGap;
							if (overscrolling && !springingBack && scrollYForDownCurr >= springBackMinPosition) {
								scroller.abortAnimation();
								scroller.springBack(0, y, 0, 0, y + mediumGap, 0);
								springingBack = true;
								positions.lastPosition = Math.max(Math.min(springBackMinPosition, positions.computeBottomOffset()), positions.computeTopOffset());
								scrollCommentTo(positions.lastPosition);
							} else {
								if (!scrollingToBottom) {
									contentScrollView.scrollBy(0, dy);
								}
							}
						}
					}

					break;
				default:
					break;
			}

			// Keeps requesting frames until the scroller finishes.
			lastScrollY = y;
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			// Finished: all flags are cleared and the state returns to Idle, so the next gesture
			// starts fresh.
			springingBack = false;
			overscrolling = false;
			scrollingToBottom = false;
			state = TalkScrollState.Idle;
		}
	}

	private void scrollCommentTo(int dy) {
		setCommentTranslation(dy, false);
	}

	/**
	 * Converts a list top into translationY. The value is clamped to [0, height] and then offset
	 * by the height, because the list is laid out at the bottom edge. For example, height 1000 and
	 * top 600 give -400. Any top above 0 also resets the list to its first row.
	 */
	private void setCommentTranslation(int translationY, boolean smoothly) {
		int dy = Math.min(Math.max(translationY, 0), getMeasuredHeight());
		if (dy > 0) commentRecyclerView.scrollToPosition(0);

		if (smoothly) {
			commentRecyclerView.animate().translationY(dy - getMeasuredHeight()).setDuration(200).start();

		} else {
			commentRecyclerView.setTranslationY(dy - getMeasuredHeight());
		}
	}

	/**
	 * Scroll list to bottom
	 *
	 * @param y
	 * @param smoothly
	 */
	private void scrollCommentToBottom(int y, boolean smoothly) {
		// Starts a CommentDown scroll from 0 by y minus the bottom offset. CommentDown subtracts
		// each delta from lastPosition, so y 1300 with a bottom offset of 1400 runs from 0 to -100
		// and ends the list top at 1400. The flag makes repeated calls do nothing until the
		// scroller finishes.
		if (!scrollingToBottom) {
			int curY = y - positions.computeBottomOffset();
			lastScrollY = 0;
			state = TalkScrollState.CommentDown;
			scrollingToBottom = true;
			scroller.abortAnimation();
			scroller.startScroll(0, 0, 0, curY);
			ViewCompat.postInvalidateOnAnimation(this);
			AppLog.logInfo(TAG, "scrollToBottom_comment. dy: " + curY);
		}
	}

	/**
	 * Get reference to input and animate above content area (KEYBOARD VISIBLE MODE)
	 */
	private void moveInputAboveContent(boolean smoothly) {
		slideInput(commentInputLayout.getHeight(), smoothly);
	}

	final void slideInput(int height, boolean smoothly) {
		// Smooth raise cancels any lowering and starts only when no raise animator is held. The
		// instant path cancels and drops the lowering animator and sets the offset directly.
		if (smoothly) {
			if (inputLowerAnimator != null) inputLowerAnimator.cancel();

			if (inputRaiseAnimator == null) {
				inputRaiseAnimator = commentInputLayout.animate();
				inputRaiseAnimator.translationY(-height);
				inputRaiseAnimator.setDuration(200);
				inputRaiseAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
				inputRaiseAnimator.setListener(new AnimatorResetListener(this));
				inputRaiseAnimator.start();
			}
		} else {
			if (inputLowerAnimator != null) {
				inputLowerAnimator.cancel();
				inputLowerAnimator = null;
			}

			commentInputLayout.setTranslationY(-height);
		}
	}

	/**
	 * Get reference to input and animate back to default position (KEYBOARD DEFAULT MODE)
	 * Remove input reference
	 */
	private void resetInputPosition(boolean smoothly) {
		// return to resting position
		if (smoothly) {
			// Smooth lowering runs only when the bar is actually displaced and no lowering
			// animator is held. The instant path also snaps the list's translation to 0, which
			// leaves its top at the bottom edge.
			if (inputRaiseAnimator != null) inputRaiseAnimator.cancel();

			if (inputLowerAnimator == null && commentInputLayout.getTranslationY() != 0) {
				inputLowerAnimator = commentInputLayout.animate();
				inputLowerAnimator.translationY(0);
				inputLowerAnimator.setDuration(200);
				inputLowerAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
				inputLowerAnimator.setListener(new TalkDetailScrollLayoutAnimListener(this));
				inputLowerAnimator.start();
			}
		} else {
			if (inputLowerAnimator != null) {
				inputLowerAnimator.cancel();
				inputLowerAnimator = null;
			}

			commentInputLayout.setTranslationY(0);
			commentRecyclerView.setTranslationY(0);
		}
	}

	final boolean isCommentBelowInputArea(int position) {
		// True once the list top reaches the line smallGap minus largeGap below the bar's resting
		// top. For example, commentTop 1800, bar 150 and gaps 45 and 120 give 1575.
		return commentTop > 0 && position >= commentTop - commentInputLayout.getHeight() + smallGap - largeGap;
	}

	private boolean isKeyboardShown() {
		Rect r = new Rect();
		getWindowVisibleDisplayFrame(r);
		int screenHeight = getRootView().getHeight();
		// The keyboard counts as open when more than a fifth of the root view lies below the
		// visible frame. For example, root 2000 and visible bottom 1200 hide 800, which is more
		// than 400.
		if (screenHeight - r.bottom > screenHeight * 0.2) {
			return true;
		}

		return false;
	}

	private boolean isCommentAboveInputArea(int position) {
		// Strictly above the bar's resting top, and false before the first layout.
		return commentTop > 0 && position < commentTop - commentInputLayout.getHeight();
	}

	boolean scrollContentOrComment(int y, int dy) {
		// A zero delta changes nothing and reports false.
		if (dy == 0) return false;
		boolean isDown = dy > 0;

		// Remaining content scroll below its viewport; 0 or less means the content is at its end.
		int scrollRange = contentScrollView.getChildAt(0).getMeasuredHeight()
			- contentScrollView.getHeight() - contentScrollView.getScrollY();

		// ensure recycler scrolls back down before moving the scrolling container
		if (commentRecyclerView.getY() <= 0) {
			commentRecyclerView.scrollBy(0, dy);
		} else {
			if (contentScrollView.getY() >= 0) {
				// Content at rest and at its end: downward deltas slide the whole content up by
				// translation, no further than computeTopOffset minus its height, while it stays
				// scrolled to its end.
				if (isDown && scrollRange <= 0) { // at bottom
					contentScrollView.setTranslationY(Math.min(
						Math.max((int) contentScrollView.getTranslationY() - dy,
							positions.computeTopOffset() - contentScrollView.getHeight()),
						0));

					contentScrollView.scrollTo(0, contentScrollView.getChildAt(0).getHeight()
						- contentScrollView.getHeight());
				} else {
					contentScrollView.scrollBy(0, dy);
				}
			} else {
				// Content already lifted: upward deltas, or any delta at the end, move its
				// translation back toward 0, never past it.
				if (!isDown || scrollRange <= 0) {
					contentScrollView.setTranslationY(Math.min(
						Math.max((int) contentScrollView.getTranslationY() - dy,
							positions.computeTopOffset() - contentScrollView.getHeight()),
						0));
					if (scrollRange <= 0) {
						contentScrollView.scrollTo(0,
							contentScrollView.getChildAt(0).getHeight() - contentScrollView.getHeight());
					}
				} else {
					contentScrollView.scrollBy(0, dy);
				}
			}
		}

		// Going down at the content end pulls the list top up to the content bottom. The bar rises
		// once the list top is above its resting top.
		if (isDown) { // going down
			if (scrollRange <= 0) {
				// content is scrolled to its end
				clampContentBottom();
			}

			if (isCommentAboveInputArea(positions.lastPosition)) {
				moveInputAboveContent(true);
			}
		}
		return true;
	}

	boolean scrollCommentOrContent(int y, int dy) {
		if (dy == 0) return false;
		boolean isDown = dy > 0;

		int fromPosition = positions.lastPosition;
		// List at or above the top: going down scrolls its rows. Going up scrolls rows back to the
		// first one, then moves the list top down and lets the content follow.
		if (((int) commentRecyclerView.getY()) <= 0) {
			if (isDown) {
				commentRecyclerView.scrollBy(0, dy);
			} else if (commentRecyclerView.computeVerticalScrollOffset() <= 0) {
				commentRecyclerView.scrollToPosition(0);
				// list is at top
				positions.lastPosition =
						Math.max(Math.min(positions.lastPosition - dy, positions.computeBottomOffset()),
							positions.computeTopOffset());

				snapContentToBottom();
				scrollCommentTo(positions.lastPosition);
			} else {
				commentRecyclerView.scrollBy(0, dy);
			}
		} else {
			// List below the top: its rows stay at the first one, and deltas move the list top,
			// clamped to the offsets.
			commentRecyclerView.scrollToPosition(0);
			positions.lastPosition = Math.max(Math.min(positions.lastPosition - dy, positions.computeBottomOffset()), positions.computeTopOffset());

			if (isDown) { // going down
				// check position vs. input
				if (isCommentAboveInputArea(positions.lastPosition)) {
					moveInputAboveContent(true);
				}
			} else {
				// going up
				// snap back to bottom of last content view area
				int contentBottom = getContentScrollBottomDragPosition();
				if (contentBottom < positions.lastPosition) {
					setContentY(positions.lastPosition, false);
				}

				// reset input, scroll comment to bottom
				if (isCommentBelowInputArea(positions.lastPosition)) {
					resetInputPosition(true);
					scrollCommentToBottom(positions.lastPosition, true);
				}
			}
			scrollCommentTo(positions.lastPosition);
		}
		return true;
	}

	private void setContentY(int translationY, boolean clamp) {
		// Places the content so its bottom meets the given list top; for example, top 1300 and
		// height 1400 give y -100. Unless overscrolling, y is capped at 0 so the content never
		// drops below its rest place. With clamp set, the content is also scrolled to its end.
		int top = translationY - contentScrollView.getHeight();
		if (!overscrolling && top > 0) {
			top = 0;
		}
		contentScrollView.setY(top);
		if (clamp) {
			contentScrollView
				.scrollTo(0, contentScrollView.getChildAt(0).getHeight() - contentScrollView.getHeight());
		}
	}

	private void clampContentBottom() {
		// Closes a gap between the content bottom and a lower list top by moving the list up,
		// clamped to the offsets.
		int dragDown = contentScrollView.getHeight() + (int) contentScrollView.getTranslationY();
		if (dragDown < positions.lastPosition) {
			positions.lastPosition =
					Math.min(Math.max(dragDown, positions.computeTopOffset()), positions.computeBottomOffset());
			scrollCommentTo(positions.lastPosition);
		}
	}

	private int getContentScrollBottomDragPosition() {
		// Content bottom on screen: its height plus its translation.
		return contentScrollView.getHeight() + (int) contentScrollView.getTranslationY();
	}

	private int getCommentContentHeight() {
		// Total height of all comment rows, as the list reports it.
		return commentRecyclerView.computeVerticalScrollRange();
	}

	final boolean isPointInView(View subView, int touchDownX, int touchDownY) {
		// retrieve the view on screen position
		int[] l = new int[2];
		subView.getLocationOnScreen(l);

		// retrieve activity on screen position (with statusbar/actionbar)
		int[] r = new int[2];
		getLocationOnScreen(r);

		// absolute on screen x/y
		int x = r[0] + touchDownX;
		int y = r[1] + touchDownY;

		if (x >= l[0] && x < (l[0] + subView.getWidth())
			&& y >= l[1] && y < (l[1] + subView.getHeight())) {
			return true;
		}

		// point outside parent
		return false;
	}

	boolean dispatchToView(View view, MotionEvent ev) {
		// obtain the touch event
		MotionEvent copyEv = MotionEvent.obtain(ev);
		// move event x/y to subview coordinates for better hit detection
		copyEv.offsetLocation(-view.getLeft(), -view.getY());
		boolean res = view.dispatchTouchEvent(copyEv);
		copyEv.recycle();
		return res;
	}

	private void snapContentToBottom() {
		int contentBottom = getContentScrollBottomDragPosition();
		// If the content bottom is above the list top, the content is moved down to meet it and
		// scrolled to its end.
		if (contentBottom < positions.lastPosition) {
			setContentY(positions.lastPosition, true);
		}
	}

	public void setTalkItem(boolean talkItem) {
		this.talkItem = talkItem;
		// Relayout lets layoutChildren run the first placement for talk items.
		requestLayout();
	}

	public void setCommentAdapter(RecyclerView.Adapter adapter) {
		commentRecyclerView.setAdapter(adapter);
	}

	private int getKeyboardHeight() {
		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);
		// Keyboard height is what the visible frame leaves out at the bottom of the root view, or
		// 0 when the keyboard is judged closed.
		return isKeyboardShown() ? getRootView().getHeight() - frame.bottom : 0;
	}
}
