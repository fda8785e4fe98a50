/*
 * Shows a two-button confirm dialog whose message is a string resource, reporting 0 for the permit
 * button and 1 for the other through the listener field. The resource id is kept both in a field
 * and in the fragment arguments. Because arguments survive re-creation, bindViews reads the id
 * back from them and falls back to the field.
 */
package com.kt.o100c.util.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.kt.o100c.R;

/**
 * 공통 Dialog Fragment
 * - Talk 에서 confirm 용으로 사용되는 dialog fragment
 */
public class TalkConfirmDialogFragment extends DialogFragment {

    private final String tag = "TalkConfirmDialog";

    private View permitButton;
    private View nonpermitButton;
    private TextView contentsView;

    /**
     * Must name a string resource, because bindViews passes it to getString, which fails on an
     * unknown id.
     */
    private int contentRes;
    DialogResultCallback listener;

    /**
     * 인스턴스를 생성한다.
     */
    public static TalkConfirmDialogFragment newInstance(int contentRes, DialogResultCallback listener) {
        TalkConfirmDialogFragment d = new TalkConfirmDialogFragment();
        // Without a listener both buttons only close the dialog.
        d.setListener(listener);
        d.contentRes = contentRes;
        Bundle args = new Bundle();
        args.putInt("contentRes", contentRes);
        d.setArguments(args);
        return d;
    }

    private void bindViews(View v) {
        permitButton = v.findViewById(R.id.btn_permit);
        nonpermitButton = v.findViewById(R.id.btn_nonpermit);

        contentsView = (TextView) v.findViewById(R.id.contents);
        // On a re-created fragment the field is 0 again, so the arguments are what keep the
        // message.
        if (getArguments() != null) {
            contentRes = getArguments().getInt("contentRes", contentRes);
        }
        contentsView.setText(getString(contentRes));
        permitButton.setOnClickListener(new ConfirmYesListener(this));
        nonpermitButton.setOnClickListener(new ConfirmNoListener(this));
    }

    public void setListener(DialogResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_talk_confirm, container, false);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);

        bindViews(v);

        return v;
    }

}
