/*
 * Shows a non-cancelable confirm dialog with an optional title, a message and one or two buttons,
 * and reports the tap through ResultCallback: 0 for the permit button, 1 for the other.
 * newInstance fills the fields through the setters, onCreateView inflates the layout and bindViews
 * fills it in. The text fields and mode are written to the saved state and read back in onCreate,
 * so a re-created fragment can rebuild the same view. The listener is not part of that bundle.
 */
package com.kt.o100c.util.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;

/**
 * Dialog 를 생성하는 Class
 */
public class CommonDialogFragment extends DialogFragment {

    private TextView permitButton;
    private TextView nonpermitButton;
    private TextView titleView;
    private TextView contentsView;

    private String title;
    private String contents;
    private int nonpermitTextRes;
    private int permitTextRes;
    /**
     * 1 shows both buttons; any other value hides the nonpermit button and recolours the permit
     * one.
     */
    private int mode;

    ResultCallback listener;

    /**
     * 인스턴스를 생성한다.
     */
    public static CommonDialogFragment newInstance(ResultCallback listener, String title, String contents, int mode, int nonpermitTextRes, int permitTextRes) {
        CommonDialogFragment d = new CommonDialogFragment();
        d.setTitle(title);
        d.setContents(contents);
        d.setMode(mode);
        d.setNonpermitTextRes(nonpermitTextRes);
        d.setPermitTextRes(permitTextRes);
        d.setListener(listener);

        AppLog.logInfo("CommonDialog", contents);
        AppLog.logInfo("CommonDialog", String.valueOf(mode));

        return d;
    }

    private void bindViews(View v) {
        permitButton = (TextView) v.findViewById(R.id.btn_permit);
        nonpermitButton = (TextView) v.findViewById(R.id.btn_nonpermit);

        titleView = (TextView) v.findViewById(R.id.title);
        contentsView = (TextView) v.findViewById(R.id.contents);

        // Only the two buttons can close the dialog; back presses and outside touches are ignored.
        setCancelable(false);

        // Each text resource id read in the taken branch must name a string, because getString
        // fails on an id with no resource; only mode 1 reads nonpermitTextRes.
        if (mode != 1) {
            nonpermitButton.setVisibility(View.GONE);
            permitButton.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.basic_font_color_4));
            permitButton.setText(getString(permitTextRes));
        }else {
            nonpermitButton.setText(getString(nonpermitTextRes));
            permitButton.setText(getString(permitTextRes));
        }

        // A null or empty title hides the title row instead of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        contentsView.setText(contents);
        permitButton.setOnClickListener(new CommonYesListener(this));
        nonpermitButton.setOnClickListener(new CommonNoListener(this));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setNonpermitTextRes(int nonpermitTextRes) {
        this.nonpermitTextRes = nonpermitTextRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPermitTextRes(int permitTextRes) {
        this.permitTextRes = permitTextRes;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh instance, whose fields the setters already filled.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            contents = savedInstanceState.getString("contents");
            mode = savedInstanceState.getInt("mode");
            nonpermitTextRes = savedInstanceState.getInt("nonpermitTextRes");
            permitTextRes = savedInstanceState.getInt("permitTextRes");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("contents", contents);
        outState.putInt("mode", mode);
        outState.putInt("nonpermitTextRes", nonpermitTextRes);
        outState.putInt("permitTextRes", permitTextRes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_common, container, false);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // requestFeature must come before the window gets its content, and DialogFragment sets
        // that content only after onCreateView returns, so this order works.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        bindViews(v);

        return v;
    }

}
