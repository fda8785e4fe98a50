/*
 * Lets a picker cell report a tap by adapter position without depending on the adapter class.
 */
package com.kt.app.detail.talk;

interface ImageSelectListener {
    void onItemToggled(int position);
}
