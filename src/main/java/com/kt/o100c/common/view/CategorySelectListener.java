package com.kt.o100c.common.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * A spinner selection listener that also hears when the current entry is picked again.
 */
public interface CategorySelectListener extends AdapterView.OnItemSelectedListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
