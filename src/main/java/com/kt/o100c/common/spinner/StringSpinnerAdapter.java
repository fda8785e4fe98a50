package com.kt.o100c.common.spinner;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner entries from a string array, shown with the platform's spinner item layouts.
 */
public class StringSpinnerAdapter extends ArrayAdapter<String> {

    public StringSpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
