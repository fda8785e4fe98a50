/*
 * Bare activity that only shows the VR native layout and has no logic of its own.
 */
package com.kt.o100c.detail.vr;

import android.app.Activity;
import android.os.Bundle;

import com.kt.o100c.R;

public class VRNativeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vr_native_activity_layout);
    }

}
