/*
 * Shows a builder-inflated view as a full-window overlay on the activity's decor view, using the
 * fragment only to drive the overlay's lifecycle. show() posts ShowCoachMarkTask, which adds the
 * fragment with a back-stack entry; onCreateView then attaches the overlay, wires clicks, fades it
 * in and notifies the show listener. A click runs the matching button listener and calls
 * dismiss(), whose posted DismissCoachMarkTask pops and removes the fragment; onDestroyView fades
 * the overlay out, schedules RemoveCoachViewTask and notifies the dismiss listener. The dismissed
 * flag, saved across recreation, keeps repeated show or dismiss calls from posting twice.
 */
package com.kt.o100c.a;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.util.ScreenUtils;
import com.kt.o100c.util.animation.FadeAnimations;

import java.util.List;

/**
 * Provides a coach mark on the screen.
 */
public class CoachMarkFragment extends Fragment implements View.OnClickListener {

    FragmentManager manager;
    ViewGroup decorView;
    View coachView;

    private OnShowListener showListener;
    private OnDismissListener dismissListener;
    private List<ButtonEntry> buttons;
    /**
     * Starts true so the first show() passes; show() clears it, and dismiss() sets it again before
     * posting.
     */
    private boolean dismissed = true;

    protected static CoachMarkFragment newInstance(CoachMarkBuilder builder) {
        // instantiate builds the fragment without arguments, so everything set below lives only in
        // fields and is lost when the framework recreates the fragment.
        CoachMarkFragment fragment = (CoachMarkFragment) Fragment.instantiate(builder.context, CoachMarkFragment.class.getName());

        fragment.setManager(builder.manager);
        fragment.setCoachView(builder.view);
        fragment.setShowListener(builder.showListener);
        fragment.setDismissListener(builder.dismissListener);
        fragment.setButtons(builder.buttons);

        return fragment;
    }

    public void show() {
        if (dismissed) {
            if (!manager.isDestroyed()) {
                dismissed = false;

                // The Handler binds to the calling thread's Looper, so show() must run on a thread
                // that has one; the transaction then runs on a later loop pass.
                new Handler().post(new ShowCoachMarkTask(this));
            }
        }
    }

    protected void setManager(FragmentManager manager) {
        this.manager = manager;
    }

    protected void setCoachView(View coachView) {
        this.coachView = coachView;
    }

    protected void setDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    protected void setShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

    protected void setButtons(List<ButtonEntry> buttons) {
        this.buttons = buttons;
    }

    /**
     * Dismiss the coach mark
     */
    public void dismiss() {
        if (!dismissed) {
            // Set before posting, so a second dismiss() before the task runs posts nothing.
            dismissed = true;

            new Handler().post(new DismissCoachMarkTask(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (dismissed) {
            return;
        }

        int buttonId = v.getId();

        // the first entry for this id that has a listener handles the click
        if (null != this.buttons) {
            for (ButtonEntry entry : this.buttons) {
                if (buttonId == entry.buttonId && null != entry.listener) {
                    entry.listener.onClick(v);
                    break;
                }
            }
        }

        // Runs even when no entry matched, so a tap anywhere on the overlay closes it.
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // restore the dismissed state saved in onSaveInstanceState
        if (null != bundle) {
            this.dismissed = bundle.getBoolean("coach_extra_dismissed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = (ViewGroup) getActivity().getWindow().getDecorView();

        // A fragment recreated by the framework has no coach view to show.
        if (null == coachView) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        coachView.setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, ScreenUtils.getNavigationBarHeight(getContext()));
        coachView.setOnClickListener(this);

        // clicks on the registered buttons are handled by this fragment
        if (null != this.buttons) {
            for (ButtonEntry entry : this.buttons) {
                // Each registered id must exist in the coach layout, since a missing one makes
                // findViewById return null here.
                coachView.findViewById(entry.buttonId).setOnClickListener(this);
            }
        }

        decorView.addView(coachView);

        coachView.startAnimation(FadeAnimations.createFadeIn(300L));

        if (null != showListener) {
            showListener.onShow(this);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (null != coachView) {
            coachView.startAnimation(FadeAnimations.createFadeOut(300L));
            // The 300 ms delay matches the fade-out, so the view is removed after the animation
            // ends.
            coachView.postDelayed(new RemoveCoachViewTask(this), 300);
        }

        if (null != dismissListener) {
            dismissListener.onDismiss(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // keep the dismissed state across recreation
        outState.putBoolean("coach_extra_dismissed", dismissed);
    }
}
