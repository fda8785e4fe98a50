/*
 * Opens a DatePickerDialog set to today's date and forwards the picked date to the listener given
 * to newInstance, after shifting the picker's 0-based month up by one.
 */
package com.kt.o100c.common.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * A date picker for a birthday; the chosen date goes to the listener with a 1-based month.
 */
public class BirthdayPickerDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private OnDateSelectedListener listener;

    public static BirthdayPickerDialog newInstance(OnDateSelectedListener listener) {
        BirthdayPickerDialog dialog = new BirthdayPickerDialog();
        dialog.listener = listener;
        return dialog;
    }

    public void show(FragmentManager manager) {
        // Uses a fixed tag, so findFragmentByTag can find a shown instance.
        show(manager, "BirthdayPickerDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Skips the call when no listener is set, as on an instance created without newInstance.
        if (listener != null) {
            // Picker months run from 0 to 11, so March arrives as 2 and is passed on as 3.
            listener.onDateSelected(year, month + 1, dayOfMonth);
        }
    }
}
