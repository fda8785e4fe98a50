package com.kt.o100c.a;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CoachMarkBuilder {
    protected final Context context;
    protected final FragmentManager manager;
    protected final View view;
    protected OnShowListener showListener;
    protected OnDismissListener dismissListener;
    protected List<ButtonEntry> buttons;

    /**
     * The layout is inflated once per builder, so fragments built from one builder share one view.
     */
    public CoachMarkBuilder(Context context, FragmentManager managere, int layoutId) {
        this.context = context;
        this.manager = managere;
        // With a null root, the layout_* attributes on the layout's root element are ignored.
        this.view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public CoachMarkFragment build() {
        return CoachMarkFragment.newInstance(this);
    }

    /**
     * @param buttonId the button to listen for click
     * @param listener the OnClickListener to listen for click or null
     * @return itself
     */
    public CoachMarkBuilder addButton(int buttonId, View.OnClickListener listener) {
        // The list stays null until a button is added, and the fragment checks for that.
        if (null == buttons) {
            buttons = new ArrayList<ButtonEntry>();
        }

        // Duplicate ids are kept; the first entry with a listener handles the click.
        buttons.add(new ButtonEntry(buttonId, listener));
        return this;
    }

    /**
     * @param listener a listener to listen when a coach mark is dismissed.
     * @return itself.
     */
    public CoachMarkBuilder setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }
}
