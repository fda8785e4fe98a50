/*
 * A sliding panel over a dimmed background, holding a RecyclerView list. show makes the view
 * visible, fades the background in and slides the panel up. hide runs the reverse, and the panel's
 * hide animation sets the whole view GONE when it ends. postLayout sets the panel's resting place
 * once layout is done, and setAdapter triggers it. A single listener given to setHideClickListener
 * receives taps on both the background and the header.
 */
package com.kt.o100c.detail.cover;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.kt.o100c.R;
import com.kt.o100c.util.animation.FadeAnimations;

public class BottomSheetView extends LinearLayout {
    RecyclerView recyclerView;

    View backgroundView;
    View panelView;
    View panelHeaderView;

    LinearLayoutManager layoutManager;

    private Animation showBackgroundAnimation;
    private Animation hideBackgroundAnimation;
    private Animation showPanelAnimation;
    private Animation hidePanelAnimation;

    /**
     * Pixel sizes read once from dimension resources; postLayout subtracts their sum from the page
     * height.
     */
    int gnbMenuHeight;
    int panelHeaderHeight;
    int listPadding;

    final String tag = getClass().getSimpleName();

    public BottomSheetView(Context context) {
        this(context, null);
    }

    public BottomSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.cover_detail_bottom_sheet_view, this);

        // getDimension returns a float in pixels, and the cast truncates it toward zero.
        gnbMenuHeight = (int)getResources().getDimension(R.dimen.gnb_menu_height);
        panelHeaderHeight = (int)getResources().getDimension(R.dimen.cover_detail_bottom_sheet_header_height);
        listPadding = (int)getResources().getDimension(R.dimen.list_padding);

        backgroundView = findViewById(R.id.vg_bottom_sheet_bg);
        panelView = findViewById(R.id.vg_bottom_sheet_panel);
        panelHeaderView = findViewById(R.id.vg_bottom_sheet_panel_header);

        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        showBackgroundAnimation = FadeAnimations.createFadeIn(300);
        hideBackgroundAnimation = FadeAnimations.createFadeOut(300);
        showPanelAnimation = createShowPanelAnimation();
        hidePanelAnimation = createHidePanelAnimation();

        // Only the hide animation gets a listener: the view stays visible while the panel slides
        // out, then goes GONE so it no longer draws or takes touches.
        hidePanelAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Slides the panel from one full height of its own below its place up to its laid-out
     * position, over 300 ms.
     */
    private Animation createShowPanelAnimation() {
        Animation animation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 1,
            TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);

        return animation;
    }

    /**
     * The reverse of the show slide: from its place down by its own height, over 300 ms. fillAfter
     * is not set, so the panel returns to its place when the animation ends, and the GONE set in
     * the listener hides it.
     */
    private Animation createHidePanelAnimation() {
        Animation animation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 0,
            TranslateAnimation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);

        return animation;
    }

    public void show() {
        // The view is made visible first, so the fade-in and slide-in are drawn.
        setVisibility(View.VISIBLE);

        // Clearing first restarts each animation from its beginning, even if one is already
        // running.
        backgroundView.clearAnimation();
        backgroundView.startAnimation(showBackgroundAnimation);

        panelView.clearAnimation();
        panelView.startAnimation(showPanelAnimation);
    }

    /**
     * Visibility is left alone here; the panel's hide animation sets GONE when it ends, 300 ms
     * later.
     */
    public void hide() {
        backgroundView.clearAnimation();
        backgroundView.startAnimation(hideBackgroundAnimation);

        panelView.clearAnimation();
        panelView.startAnimation(hidePanelAnimation);
    }

    public void postLayout() {
        // Posted so it runs after the current layout pass, when the sibling page view has a
        // measured height.
        post(new Runnable() {
            @Override
            public void run() {
                // Requires the parent to be a ViewGroup whose first child is the page this sheet
                // covers.
                View pageView = ((ViewGroup)getParent()).getChildAt(0);
                // Example: a page height of 1600 with gnb 150, header 120 and padding 30 gives a
                // top margin of 1300, leaving 300 px of the panel above the page bottom.
                int topMargin = pageView.getHeight() - (gnbMenuHeight + panelHeaderHeight + listPadding);
                // LayoutParams here means LinearLayout.LayoutParams, taken from this class's
                // superclass; setting the params again requests a layout with the new margin.
                LayoutParams params = (LayoutParams)panelView.getLayoutParams();
                params.topMargin = topMargin;
                panelView.setLayoutParams(params);
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // Every new adapter runs the panel positioning again.
        postLayout();
    }

    public void setHideClickListener(OnClickListener listener) {
        // Tapping either the background or the header calls the same listener.
        backgroundView.setOnClickListener(listener);
        panelHeaderView.setOnClickListener(listener);
    }
}
