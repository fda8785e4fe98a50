/*
 * Page shown after the last talk. Its button container starts hidden, opens the home screen
 * through EmptyButtonClickListener when clicked, and is shown or hidden by setVisible.
 */
package com.kt.app.detail.talk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;

public class EmptyTalkFragment extends Fragment {

    /**
     * The button container, not the root view; it stays null until onCreateView runs.
     */
    View view;

    public static EmptyTalkFragment newInstance() {
        return new EmptyTalkFragment();
    }

    public void setVisible(boolean visible) {
        // Before the view exists the call does nothing, and the requested state is not stored for
        // later.
        if (view != null)
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = LayoutInflater.from(container.getContext()).inflate(R.layout.talk_stack_item_empty, container, false);

        view = result.findViewById(R.id.container_no_more_button);
        view.setVisibility(View.GONE);
        view.setOnClickListener(new EmptyButtonClickListener(this));

        return result;
    }

}
