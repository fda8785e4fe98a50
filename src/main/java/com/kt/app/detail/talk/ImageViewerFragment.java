/*
 * Shows one image full screen in a zoomable PhotoView on a black background. newInstance passes
 * the URL through the fragment's arguments, and onCreate reads it back, so onCreateView depends on
 * onCreate having run first.
 */
package com.kt.app.detail.talk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;

public class ImageViewerFragment extends Fragment {

    private String imageUrl;

    public static ImageViewerFragment newInstance(String imageUrl) {
        ImageViewerFragment fragment = new ImageViewerFragment();
        Bundle args = new Bundle();
        // Keeping the URL in the arguments bundle rather than only in a field lets a fragment that
        // the framework recreates get it back.
        args.putString("image_url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, imageUrl stays null and the image request is made with null.
        if (args != null) {
            imageUrl = args.getString("image_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        uk.co.senab.photoview.PhotoView view = new uk.co.senab.photoview.PhotoView(getContext());
        TalkImageUtils.requestImage(getContext(), imageUrl).into(view);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        return view;
    }
}
