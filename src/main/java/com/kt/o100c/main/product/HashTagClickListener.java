/*
 * Opens HashTagActivity when a hash tag is tapped, passing the type "product", the tapped name as
 * the title and the fragment's whole loaded tag list.
 */
package com.kt.o100c.main.product;

import android.content.Intent;

import com.kt.app.main.HashTagActivity;
import com.kt.o100c.main.tag.OnHashTagClickListener;

class HashTagClickListener implements OnHashTagClickListener {

    final ProductMainFragment fragment;

    HashTagClickListener(ProductMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(String tagName) {
        Intent intent = new Intent(fragment.getContext(), HashTagActivity.class);
        intent.putExtra("type", "product");
        intent.putExtra("title", tagName);
        intent.putParcelableArrayListExtra("tag", fragment.hashTags);
        // Starts from the fragment's context, so the fragment must be attached when a tag is
        // tapped.
        fragment.getContext().startActivity(intent);
    }

}
