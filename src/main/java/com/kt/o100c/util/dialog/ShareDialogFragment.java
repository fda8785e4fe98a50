/*
 * Shows a cancelable one-button notice; tapping the button dismisses it and reports 0 to the
 * listener. Closing it with a back press or an outside touch calls no listener. Because the
 * listener lives only in a field, a re-created fragment reports nothing.
 */
package com.kt.o100c.util.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.kt.o100c.R;

/**
 * 확인 버튼 하나만 있는 안내용 dialog fragment
 */
public class ShareDialogFragment extends DialogFragment {
    private final String tag = "ShareDialog";

    private View permitButton;

    DialogResultCallback listener;

    public static ShareDialogFragment newInstance(DialogResultCallback listener) {
        ShareDialogFragment d = new ShareDialogFragment();
        d.setListener(listener);
        return d;
    }

    private void bindViews(View v) {
        permitButton = v.findViewById(R.id.btn_permit);
        // Cancelable, unlike the confirm dialogs, so the button is not the only way to close it.
        setCancelable(true);
        permitButton.setOnClickListener(new ShareDialogListener(this));
    }

    public void setListener(DialogResultCallback listener) {
        this.listener = listener;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dlg_vr_info, container, false);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);

        bindViews(v);

        return v;
    }

}
