/*
 * Posted task that pushes the fragment's current hash tag list into both the scroll and the
 * signage tag view, so both get the same list.
 */
package com.kt.o100c.main.product;

import com.kt.o100c.util.handler.Task;

class HashTagUpdateCallback implements Task {
    final ProductMainFragment fragment;

    HashTagUpdateCallback(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.scrollTagView.setHashTags(fragment.hashTags);
        fragment.signageTagView.setHashTags(fragment.hashTags);
    }
}
