/*
 * Opens a list dialog offering English and Chinese. The chosen position is passed to
 * LanguageItemListener: 0 for English and 1 for Chinese, in the order the items are added.
 */
package com.kt.app.common;

import android.view.View;

import com.kt.o100c.R;
import com.kt.o100c.util.ListDialogBuilder;

class LanguageClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    LanguageClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        new ListDialogBuilder(view.getContext()).addItem(R.string.language_en).addItem(R.string.language_ch).setListener(new LanguageItemListener(this)).show();
    }
}
