/*
 * Card stack view showing up to visibleCount adapter items, with the current item drawn on top.
 * adapterIndex is one past the last loaded item, so the current position is adapterIndex minus the
 * child count. onLayout tops the stack up from below, discardTopCard drops the top card and saves
 * a snapshot, and rewind brings the previous item back from that snapshot. Card holders are pooled
 * by view type.
 */
package com.kt.support.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.AbstractQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SwipeDeck extends ViewGroup {
    private final String className = this.getClass().getSimpleName();
    int animationDuration;
    private int visibleCount;
    View topView;
    /**
     * Snapshots of discarded cards, newest on top, which rewind pops to start the returning card
     * where it left.
     */
    private Stack<ViewSnapshot> cardStack;
    /**
     * Index of the next adapter item to load, and the bottom card holds the one before it.
     */
    private int adapterIndex;
    private DeckAdapter adapter;

    float rotationDegrees;
    private CardTouchListener layoutHelper;

    DeckListener listener;
    private DataSetObserver dataObserver;

    private boolean layoutPending = false;
    /**
     * Idle card holders, one queue per view type.
     */
    private Map<Integer, AbstractQueue<DeckViewHolder>> recycledViews = new HashMap<>();

    public SwipeDeck(Context context) {
        this(context, null, 0);
    }

    public SwipeDeck(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeDeck(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults(attrs);
        initView();
    }

    private void initDefaults(AttributeSet attrs) {
        visibleCount = 3;
        animationDuration = 300;
        rotationDegrees = 30;
    }

    private void initView() {
        setClipToPadding(false);
        setClipChildren(false);
        recycledViews = new HashMap<>();

        layoutHelper = new CardTouchListener(this);
        cardStack = new Stack<>();
        dataObserver = new SwipeDeckObserver(this);
    }

    public void setAdapter(DeckAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }

        this.adapter = adapter;
        // The observer moves from the old adapter to the new one, so only the current adapter
        // triggers repopulation.
        this.adapter.registerDataSetObserver(dataObserver);
    }

    public DeckAdapter getAdapter() {
        return adapter;
    }

    public void setOnSwipeDeckChangeListener(DeckListener l) {
        this.listener = l;
    }

    public int getCurrentPosition() {
        // For example, adapterIndex 7 with 3 cards shown gives position 4, the top card.
        return adapterIndex - getChildCount();
    }

    public View getTopView() {
        return topView;
    }

    public void setCurrentPosition(int index) {
        // Adds the child count so that getCurrentPosition afterwards returns index.
        int newIndex = getChildCount() + index;
        if (newIndex != adapterIndex) {
            adapterIndex = newIndex;
            requestLayout();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle b = (Bundle) state;
            // The saved value is the current position, and as adapterIndex it matches that
            // position while no cards are attached, so onLayout then loads cards from there.
            adapterIndex = b.getInt("currentIndex");
            state = b.getParcelable("superState");
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle b = new Bundle();
        b.putParcelable("superState", super.onSaveInstanceState());
        // Saves the current position rather than adapterIndex, so restoring does not depend on how
        // many cards were shown.
        b.putInt("currentIndex", adapterIndex - getChildCount());
        return b;
    }

    private DeckViewHolder obtainRecycledCard(ViewGroup parent, int viewType) {
        AbstractQueue<DeckViewHolder> viewPool = recycledViews.get(viewType);
        // The pool is created on the first request for a view type, which recycleCard relies on.
        if (viewPool == null) {
            viewPool = new ConcurrentLinkedQueue<>();
            recycledViews.put(viewType, viewPool);
        }

        DeckViewHolder holder = viewPool.poll();
        if (holder == null) {
            holder = adapter.createViewHolder(parent, viewType);
        }

        return holder;
    }

    private void recycleCard(DeckViewHolder holder) {
        if (holder != null) {
            AbstractQueue<DeckViewHolder> viewPool = recycledViews.get(holder.getViewType());
            viewPool.offer(holder);
        }
    }

    private DeckViewHolder obtainCard(int index) {
        DeckViewHolder card = null;
        // Returns null past the end of the adapter, which callers check.
        if (index < adapter.getItemCount()) {
            card = obtainRecycledCard(this, adapter.getItemViewType(index));
            adapter.bindViewHolder(card, index);
        }

        return card;
    }

    // Rebuilds the visible cards starting from the current position
    void populate(boolean preventRequestLayout) {
        // The current position, kept fixed while the cards are rebuilt.
        int startPosition = adapterIndex - getChildCount();
        removeAllViews();

        int position = startPosition;
        // Cards are added at index 0, so the current item ends up last and is drawn on top; for
        // example, start 4 with three cards gives child order 6, 5, 4, with 4 on top.
        for (int i = 0; i < visibleCount && position < adapter.getItemCount(); i++) {
            DeckViewHolder holder = obtainCard(position);
            if (holder != null) {
                LayoutParams lp = measureCard(holder.itemView);
                holder.itemView.setTag(holder);
                addViewInLayout(holder.itemView, 0, lp, preventRequestLayout);
                position++;
            }
        }

        adapterIndex = getChildCount() + startPosition;
        int newPosition = adapterIndex - getChildCount();
        if (startPosition != newPosition) {
            post(new DeckCallbackRunnable(this, newPosition));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // With no data, the deck resets to position 0 and drops every card.
        if (adapter == null || adapter.isEmpty()) {
            adapterIndex = 0;
            removeAllViewsInLayout();
            return;
        }

        int visibleViewCount = getChildCount();
        // Each new card goes beneath the existing ones, so earlier cards stay on top, and the
        // counter still advances when no card is made, which ends the loop.
        while (visibleViewCount < visibleCount && adapterIndex < adapter.getItemCount()) {
            DeckViewHolder newCard = obtainCard(adapterIndex);

            if (newCard != null) {
                LayoutParams lp = measureCard(newCard.itemView);
                newCard.itemView.setTag(newCard);

                addViewInLayout(newCard.itemView, 0, lp, true);
                adapterIndex++;
            }

            visibleViewCount++;
        }

        layoutCards();
        layoutPending = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The deck takes the full size offered by the parent, whatever the mode.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(maxWidth, maxHeight);

        int size = getChildCount();
        int i;

        View child;
        for (i = 0; i < size; ++i) {
            child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    private LayoutParams measureCard(View card) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        final int availableWidth = getWidth() - paddingH;
        final int availableHeight = getHeight() - paddingV;

        LayoutParams lp = card.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        // MATCH_PARENT cards get exactly the space inside the padding, and other cards get at most
        // that much.
        final int desiredWidth = (lp.width == LayoutParams.MATCH_PARENT) ?
                MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
        final int desiredHeight = (lp.height == LayoutParams.MATCH_PARENT) ?
                MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;

        // measure mode bits combined with the available size
        card.measure(desiredWidth | availableWidth, desiredHeight | availableHeight);

        return lp;
    }

    private void layoutCards() {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            int childCount = getChildCount() - 1;

            // Centres each card horizontally and pins it to the top padding; for example, deck
            // width 1080 and card width 900 give left 90.
            int l = (getWidth() - child.getMeasuredWidth()) / 2;
            int t = getPaddingTop();
            int r = l + child.getMeasuredWidth();
            int b = getPaddingTop() + child.getMeasuredHeight();
            child.layout(l, t, r, b);

            if (Build.VERSION.SDK_INT >= 21) {
                // A higher child index gets a higher elevation, so the top card is raised above
                // the ones beneath.
                child.setTranslationZ(i);
            }

            if (i == childCount) {
                // On every layout pass the touch helper moves from the previous top card to the
                // last child.
                layoutHelper.detachCard();
                topView = child;
                layoutHelper.attachCard(topView, l, t);
            }
        }
    }

    void discardTopCard(ViewSnapshot pattern) {
        if (topView != null) {
            DeckViewHolder holder = (DeckViewHolder) topView.getTag();
            // The holder returns to the pool before the view is removed. adapterIndex is
            // unchanged, so losing a child advances the position by one, for example 7 - 3 = 4
            // becomes 7 - 2 = 5.
            recycleCard(holder);

            ViewSnapshot snapshot = pattern;
            if (snapshot == null) {
                // Without a caller snapshot, a default one built with rotationDegrees is saved.
                snapshot = new ViewSnapshot(this, 0, 0, 0, rotationDegrees);
            }

            cardStack.push(snapshot);
            removeView(topView);
            topView = null;
        }
    }

    public void rewind() {
        if (getCurrentPosition() > 0) {
            DeckViewHolder holder = obtainCard(getCurrentPosition() - 1);
            if (holder != null) {
                View card = holder.itemView;
                LayoutParams lp = measureCard(card);
                // The previous item is added last, on top of the stack.
                addViewInLayout(card, getChildCount(), lp, true);

                ViewSnapshot snapshot = null;
                if (cardStack.isEmpty()) {
                    card.setTag(holder);
                    // With no saved snapshot, the card starts half its width to the left, tilted
                    // and faded in proportion to the deck width; for example, card 800 in deck
                    // 1000 gives x -400, ratio -0.4, alpha 0.6 and rotation -12 degrees.
                    float initialX = -card.getMeasuredWidth() / 2;
                    float rotationRatio = Math.min(Math.max(initialX / getWidth(), -1), 1);
                    snapshot = new ViewSnapshot(this, card);
                    snapshot.x = initialX;
                    snapshot.y = card.getMeasuredHeight() / 6;
                    snapshot.alpha = 1 - Math.abs(rotationRatio);
                    snapshot.rotation = rotationDegrees * rotationRatio;
                } else {
                    // Otherwise the card starts where the last discarded card was snapshotted.
                    snapshot = cardStack.pop();
                }

                snapshot.restore(card);
                card.animate().x(0).y(0).rotation(0).alpha(1).setDuration(animationDuration);

                // Adding one card, decrementing here and removing the bottom card keep the child
                // count and lower the position by one, for example 7 - 3 = 4 becomes 6 - 3 = 3.
                adapterIndex--;

                View toDiscard = getChildAt(0);
                recycleCard((DeckViewHolder) toDiscard.getTag());
                removeView(toDiscard);

                int currentPosition = getCurrentPosition();
                // Posted, so the callback runs after this rewind has finished changing the views.
                post(new DeckSwipeRunnable(this, currentPosition));
            }
        }
    }
}
