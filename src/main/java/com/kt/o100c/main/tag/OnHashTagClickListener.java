/*
 * Callback that receives the name of a tapped hash tag, not the bean itself.
 */
package com.kt.o100c.main.tag;

public interface OnHashTagClickListener {
    public void onTagClick(String tag);
}
