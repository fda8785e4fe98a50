/*
 * Shows the image URLs passed in the intent in a swipeable pager with a 1-based position counter,
 * opening on the requested image.
 */
package com.kt.app.detail.talk;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.kt.o100c.R;

import java.util.ArrayList;

public class TalkImageViewerActivity extends TalkBaseActivity {

    TextView counterView;

    private ViewPager viewPager;

    ViewerPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.talk_image_view_layout);

        ArrayList<String> imagePaths = getIntent().getStringArrayListExtra("image_urls");
        if( imagePaths == null )
            imagePaths = new ArrayList<>();

        // Clamped so the index never passes the last image.
        int initialIndex = Math.min(getIntent().getIntExtra("image_inital_index", 0), imagePaths.size() - 1);

        // With an empty list initialIndex is -1, so the pager stays on page 0 and the counter's
        // first number is 0.
        adapter = new ViewerPagerAdapter(this, getSupportFragmentManager(), imagePaths);

        counterView = (TextView) findViewById(R.id.textView_image_counter);
        findViewById(R.id.imageView_back).setOnClickListener(new ImageViewerBackClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewerPageListener(this));

        // The pager already starts on page 0, so only later indices need moving.
        if( initialIndex > 0 )
            viewPager.setCurrentItem(initialIndex);

        // Displayed 1-based, e.g. index 2 with five pages gives "3 / 5".
        counterView.setText(String.format("%d / %d", initialIndex + 1, adapter.getCount()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if( viewPager != null )
            viewPager.clearOnPageChangeListeners();
    }
}
