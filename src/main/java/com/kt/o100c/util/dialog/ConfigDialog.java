/*
 * Base for a developer settings dialog in which subclasses decide what choosing the operation
 * server, choosing the develop server, or cancelling does. Only mode 1 builds the full-screen
 * transparent layout, shows the current server, and wires the three rows and the cancel listener.
 * Each row listener dismisses the dialog before it acts.
 */
package com.kt.o100c.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.kt.o100c.R;
import com.kt.app.common.APPlication;

public abstract class ConfigDialog extends Dialog {
    private TextView operationView;
    private TextView developView;
    private TextView clearDataView;
    private TextView serverNowView;
    private int mode;

    public ConfigDialog(Context context, int mode) {
        super(context);
        this.mode = mode;
        // Must run before setContentView, because a window feature requested after content is
        // added throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Any other mode leaves the dialog without content, listeners or cancel handling.
        if (mode == 1) {
            setContentView(R.layout.dlg_config);

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
            setCancelable(true);
            setCanceledOnTouchOutside(true);

            operationView = (TextView) findViewById(R.id.tvServerOper);
            developView = (TextView) findViewById(R.id.tvServerDevelop);
            clearDataView = (TextView) findViewById(R.id.tvClearData);
            serverNowView = (TextView) findViewById(R.id.tvServerNow);

            // 0 shows OPERATION and 1 shows DEVELOP; any other value keeps the layout's own text.
            switch (APPlication.getInstance().getAppInitializer().getTestServer()) {
                case 0:
                    serverNowView.setText("OPERATION");
                    break;
                case 1:
                    serverNowView.setText("DEVELOP");
                    break;
            }

            operationView.setOnClickListener(new OperationClickListener(this));
            developView.setOnClickListener(new DevelopClickListener(this));
            clearDataView.setOnClickListener(new ClearDataClickListener(this));

            setOnCancelListener(new ConfigCancelListener(this));
        }
    }

    public abstract void onOperationClicked();
    public abstract void onDevelopClicked();
    public abstract void onCancelled();
}
