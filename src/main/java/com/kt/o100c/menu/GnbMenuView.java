/*
 * Inflates a menu bar with left and right button containers and a title area. Buttons are added
 * through addMenuView, usually via GnbMenuBuilder, and are kept in a tag-to-view map so MenuViews
 * can update them later. Title text, color, size, gravity, centering and click handling are set
 * through separate setters.
 */
package com.kt.o100c.menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kt.o100c.R;

import java.util.HashMap;
import java.util.Map;

public class GnbMenuView extends LinearLayout {
    private final String tag = getClass().getSimpleName();
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private ViewGroup titleContainer;
    private TextView titleView;
    private Map<String, View> viewMap;
    OnClickListener titleClickListener;

    public GnbMenuView(Context context) {
        this(context, null);

    }

    public GnbMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor nothing is inflated, so the containers, the title and viewMap all
        // stay null there.
        if (!isInEditMode()) {
            initViews();

        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.gnb_menu_view, this);
        leftContainer = (LinearLayout) findViewById(R.id.ll_left);
        rightContainer = (LinearLayout) findViewById(R.id.ll_right);
        titleContainer = (ViewGroup) findViewById(R.id.vg_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        viewMap = new HashMap<>();
        // Attached once here. Because GnbMenuClickListener reads titleClickListener at click time,
        // setOnTitleClickListener works whenever it is called.
        titleView.setOnClickListener(new GnbMenuClickListener(this));

    }

    public View getView(String key) {
        return viewMap.get(key);
    }

    /**
     * The tag becomes the map key. Reusing a tag replaces the map entry, but the earlier view
     * stays in its container.
     */
    public void addMenuView(String tag, View v, GnbAlignment alignment) {

        switch (alignment) {
            case LEFT:
                leftContainer.addView(v);
                break;
            case RIGHT:
                rightContainer.addView(v);
                break;
            default:
                throw new IllegalArgumentException();
        }
        viewMap.put(tag, v);
    }

    @TargetApi(17)
    public void setCenterInParentTitle(boolean center){
        ViewGroup.LayoutParams layoutParams = titleContainer.getLayoutParams();
        // The cast assumes the title container sits in a RelativeLayout. Any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;

        // When true, the END_OF and START_OF rules are removed, so the title is no longer bounded
        // by the two button containers. When false, it is pinned between them.
        if(center){
            relativeLayoutParams.removeRule(RelativeLayout.END_OF);
            relativeLayoutParams.removeRule(RelativeLayout.START_OF);
        }else{
            relativeLayoutParams.addRule(RelativeLayout.END_OF, R.id.ll_left);
            relativeLayoutParams.addRule(RelativeLayout.START_OF, R.id.ll_right);
        }
        // Reassigning the params makes the layout take up the changed rules.
        titleContainer.setLayoutParams(relativeLayoutParams);
    }

    public void setGravityTitle(int gravity){
        titleView.setGravity(gravity);
    }

    public void setOnTitleClickListener(OnClickListener onClickListener){
        this.titleClickListener = onClickListener;
    }

    public void setTitle(String title){
        // The title is made visible each time text is set.
        titleView.setVisibility(VISIBLE);
        titleView.setText(title);
    }

    public void setTitleColor(int color){
        titleView.setTextColor(color);
    }

    /**
     * The single-argument setTextSize interprets the size as sp.
     */
    public void setTitleSize(float size){
        titleView.setTextSize(size);
    }

}
