package com.kt.support.widget;

import android.support.v4.view.bs;

interface AdapterChangeListener {

    /**
     * The previous adapter comes first, then the new one.
     */
    void onAdapterChanged(bs oldAdapter, bs newAdapter);

}
