/*
 * Shows a one-button error dialog whose message comes either from a string resource or from
 * literal text, depending on which factory built it. Both factories store their value in a field
 * and in the arguments. bindViews reloads it from the arguments, prefers a non-empty text message
 * and otherwise falls back to the resource. Besides the button listener, onDismiss reports 0
 * whenever the dialog goes away.
 */
package com.kt.o100c.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.kt.o100c.R;

/**
 * 공통 Dialog Fragment
 * - Talk 에서 에러 표시용으로 사용되는 dialog fragment
 */
public class TalkErrorDialogFragment extends DialogFragment {
    private final String tag = "TalkErrorDialog";

    private View permitButton;
    private TextView contentsView;

    private int messageRes;
    private String message;
    DialogResultCallback listener;

    /**
     * 인스턴스를 생성한다.
     */
    public static TalkErrorDialogFragment newInstance(int messageRes, DialogResultCallback listener) {
        TalkErrorDialogFragment d = new TalkErrorDialogFragment();
        d.setListener(listener);
        d.messageRes = messageRes;
        Bundle args = new Bundle();
        args.putInt("messageRes", messageRes);
        d.setArguments(args);
        return d;
    }

    /**
     * Needs a non-empty message, because an empty one makes bindViews fall back to messageRes,
     * which this factory leaves at 0.
     */
    public static TalkErrorDialogFragment newInstance(String message, DialogResultCallback listener) {
        TalkErrorDialogFragment d = new TalkErrorDialogFragment();
        d.setListener(listener);
        d.message = message;
        Bundle args = new Bundle();
        args.putString("message", message);
        d.setArguments(args);
        return d;
    }

    private void bindViews(View v) {
        permitButton = v.findViewById(R.id.btn_permit);
        contentsView = (TextView) v.findViewById(R.id.contents);
        Bundle args = getArguments();
        if(args != null) {
            messageRes = args.getInt("messageRes", messageRes);
            if(args.containsKey("message")) {
                message = args.getString("message");
            }
        }
        // For example, the text factory given "Timeout" shows Timeout, while the id factory stores
        // no message key, so message stays null and getString(messageRes) is shown.
        if(TextUtils.isEmpty(message)) {
            contentsView.setText(getString(messageRes));
        } else {
            contentsView.setText(message);
        }

        permitButton.setOnClickListener(new ErrorOkListener(this));
    }

    public void setListener(DialogResultCallback listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_net_err, container, false);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);

        bindViews(v);

        return v;
    }

    /**
     * Runs on every dismissal: button taps and, because the fragment stays cancelable, back
     * presses and outside touches.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(listener != null) {
            listener.onResult(0);

        }
    }

}
