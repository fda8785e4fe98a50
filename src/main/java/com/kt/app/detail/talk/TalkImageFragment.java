/*
 * Talk page for talks with an attached image. It reuses TalkDetailFragment's binding on a layout
 * that also has an image view, then loads the talk's first image there as a 221 dp square.
 */
package com.kt.app.detail.talk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kt.o100c.R;
import com.kt.o100c.detail.talk.utils.TalkImageUtils;
import com.kt.o100c.dialog.DialogHelper;
import com.kt.o100c.net.bean.TalkBean;

public class TalkImageFragment extends TalkDetailFragment {

    /**
     * Square size in pixels, set in onCreateView, which runs before onViewCreated calls initViews.
     */
    private int imageSize;

    private ImageView imageView;

    public static TalkImageFragment newInstance2(TalkBean talk) {
        TalkImageFragment fragment = new TalkImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("talk", talk);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void initViews(Context context, View view) {
        // Parent binding runs first, so the shared views are set up before the extra image is
        // handled.
        super.initViews(context, view);

        imageView = (ImageView) view.findViewById(R.id.imageView_image);

        // Without an image, the image view is left empty.
        if (this.talk.hasImage()) {
            TalkImageUtils.requestImage(context, this.talk.getFirstImageUrl())
                    .resize(TalkImageUtils.scaleDimension(imageSize), TalkImageUtils.scaleDimension(imageSize))
                    .onlyScaleDown()
                    .centerCrop()
                    .into(imageView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Computed before inflation so the value is ready when initViews requests the image.
        imageSize = DialogHelper.dpToPx(container.getContext(), 221.0F);
        return LayoutInflater.from(container.getContext()).inflate(R.layout.talk_stack_item_with_image, container, false);
    }

}
