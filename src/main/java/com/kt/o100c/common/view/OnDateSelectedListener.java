package com.kt.o100c.common.view;

public interface OnDateSelectedListener {
    /**
     * month1based runs from 1 (January) to 12.
     */
    void onDateSelected(int year, int month1based, int day);
}
