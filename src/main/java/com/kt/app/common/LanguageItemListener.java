/*
 * Applies a language picked in the dialog that LanguageClickListener builds. The position is
 * compared with the stored language; when it differs, the new value is saved, the activity's
 * locale is switched, and a long toast confirms the change.
 */
package com.kt.app.common;

import android.widget.Toast;
import com.kt.o100c.R;
import com.kt.o100c.util.log.AppLog;
import com.kt.o100c.util.toast.ToastUtils;

class LanguageItemListener implements IntCallback {

    final LanguageClickListener listener;

    LanguageItemListener(LanguageClickListener languageClickListener) {
        this.listener = languageClickListener;
    }

    @Override
    public void onSelected(int i) {
        AppLog.logInfo("SettingsActivity", "onItemClicked : " + i);
        // Positions follow the order in which items were added: 0 is English and 1 is Chinese. Any
        // other position is ignored.
        switch (i) {
            case 0:
                // Choosing the language already in use does nothing, not even a toast.
                if (APPlication.getInstance().getAppInitializer().getLanguage() != 0) {
                    // The choice is stored before setLocale runs.
                    APPlication.getInstance().getAppInitializer().setLanguage(0);
                    this.listener.activity.setLocale(0);
                    // The toast is shown on currentActivity, not on the settings activity itself.
                    ToastUtils.makeText(this.listener.activity.currentActivity, R.string.language_changed_en, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            case 1:
                if (APPlication.getInstance().getAppInitializer().getLanguage() != 1) {
                    APPlication.getInstance().getAppInitializer().setLanguage(1);
                    this.listener.activity.setLocale(1);
                    ToastUtils.makeText(this.listener.activity.currentActivity, R.string.language_changed_zh, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
