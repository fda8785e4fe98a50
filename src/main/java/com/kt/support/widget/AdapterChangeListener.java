/*
 * Single callback interface that receives an old and a new PagerAdapter.
 */
package com.kt.support.widget;

import android.support.v4.view.PagerAdapter;

interface AdapterChangeListener {

    void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);

}
