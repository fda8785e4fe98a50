/*
 * Callback that receives a selected index as an int.
 */
package com.kt.o100c.main.talk;

public interface IndexSelectListener {

    void onIndexSelected(int index);
}
