/*
 * Shows a non-cancelable confirm dialog with an optional title and a text message, and reports 0
 * for the permit button and 1 for the other through WebConfirmCallback. Button labels come from
 * the layout; mode 1 shows both buttons, and any other value shows only the permit one. Title,
 * message and mode are saved in onSaveInstanceState and restored in onCreate, so a re-created
 * fragment rebuilds the same view, though the listener is not saved.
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
 * <p>
 * 공통 Dialog Fragment
 * </p>
 */
public class WebConfirmDialogFragment extends DialogFragment {

    private TextView permitButton;
    private TextView nonpermitButton;
    private TextView titleView;
    private TextView contentsView;

    private String title;
    private String contents;
    /**
     * 1 means two buttons; other values hide the nonpermit button and recolour the permit one.
     */
    private int mode;

    WebConfirmCallback listener;

    /**
     * 인스턴스를 생성한다.
     */
    public static WebConfirmDialogFragment newInstance(WebConfirmCallback listener, String title, String contents, int mode) {
        WebConfirmDialogFragment d = new WebConfirmDialogFragment();
        d.setTitle(title);
        d.setContents(contents);
        d.setMode(mode);
        // Without a listener both buttons only close the dialog.
        d.setListener(listener);

        AppLog.logInfo("WebConfirmDialog", contents);
        AppLog.logInfo("WebConfirmDialog", String.valueOf(mode));

        return d;
    }

    private void bindViews(View v) {
        permitButton = (TextView) v.findViewById(R.id.btn_permit);
        nonpermitButton = (TextView) v.findViewById(R.id.btn_nonpermit);
        titleView = (TextView) v.findViewById(R.id.title);
        contentsView = (TextView) v.findViewById(R.id.contents);

        // Back presses and outside touches are ignored, so a button tap is the only way to close
        // the dialog.
        setCancelable(false);

        if (mode != 1) {
            nonpermitButton.setVisibility(View.GONE);
            permitButton.setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.basic_font_color_4));
        }

        // A null or empty title removes the title row.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // A null message leaves the text view empty.
        contentsView.setText(contents);
        permitButton.setOnClickListener(new WebConfirmYesListener(this));
        nonpermitButton.setOnClickListener(new WebConfirmNoListener(this));

    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(WebConfirmCallback listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on a fresh instance, whose fields newInstance already set through the setters.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            contents = savedInstanceState.getString("contents");
            mode = savedInstanceState.getInt("mode");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("contents", contents);
        outState.putInt("mode", mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_web_confirm, container, false);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Requested before the dialog receives its content, which DialogFragment attaches after
        // onCreateView returns; a request after that would throw.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        bindViews(v);

        return v;
    }

}
