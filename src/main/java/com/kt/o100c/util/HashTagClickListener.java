/*
 * Receives the text of a tapped hashtag, without the leading '#'.
 */
package com.kt.o100c.util;

public interface HashTagClickListener {
    public void onHashTagClick(String hashTag);
}
