/*
 * Expanded tag panel that combines an inner PanelTagView of wrapped tag rows with a sort spinner,
 * a search button and an optional action button. Tags and the tag click listener are forwarded to
 * the inner panel, because that is where the tag views are bound. The other setters wire the
 * spinner and buttons found in the inflated layout.
 */
package com.kt.o100c.main.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.kt.o100c.R;
import com.kt.o100c.common.view.AllowSameSelectionSpinner;
import com.kt.o100c.common.view.CategorySelectListener;
import com.kt.o100c.net.bean.TagBean;

import java.util.List;

public class SignageTagView extends BaseTagView {

    private final String    TAG         = getClass().getSimpleName();

    View    sortGroup,
            searchButton, actionButton;

    ImageView   actionIcon;

    PanelTagView    panelTagView;
    AllowSameSelectionSpinner sortSpinner;

    private boolean tagsSet = false;

    public SignageTagView(Context context) {
        this(context, null);
    }

    public SignageTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this view itself, so the views looked up below are its descendants.
        inflate(getContext(), R.layout.hash_tag_signage, this);

        sortGroup       = findViewById(R.id.vg_sort);
        panelTagView    = (PanelTagView)        findViewById(R.id.panelTagView);
        sortSpinner     = (AllowSameSelectionSpinner) findViewById(R.id.sp_sort_tag);
        searchButton    = findViewById(R.id.btn_search);
        actionButton    = findViewById(R.id.btn_action);
        actionIcon      = (ImageView) findViewById(R.id.iv_action);
    }

    /**
     * A null listener hides the button with GONE and ignores resId. Otherwise the button is shown,
     * wired to the listener and given the icon resource.
     */
    public void setActionButton(OnClickListener listener, int resId) {
        if (listener == null) {
            actionButton.setVisibility(View.GONE);
        }
        else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(listener);
            actionIcon.setImageResource(resId);
        }
    }

    @Override
    public void setHashTags(List<TagBean> tags) {
        panelTagView.setHashTags(tags);
    }

    @Override
    public void setOnHashTagClickListener(OnHashTagClickListener listener) {
        // Routes the listener to the inner panel, since its item views call the panel's
        // bindTagClick, not this view's.
        panelTagView.setOnHashTagClickListener(listener);
    }

    public void setSearchButton(OnClickListener listener) {
        // A null listener is ignored and any earlier listener stays in place, unlike
        // setActionButton, which hides its button.
        if (listener != null) {
            searchButton.setOnClickListener(listener);
        }
    }

    public void setSelection(int position) {
        sortSpinner.setSelection(position);
    }

    public void setSortAdapter(BaseAdapter adapter) {
        sortSpinner.setAdapter(adapter);
    }

    public void setSortSelectListener(CategorySelectListener listener) {
        // The CategorySelectListener is installed as the spinner's item-selected listener.
        sortSpinner.setOnItemSelectedListener(listener);
    }
}
