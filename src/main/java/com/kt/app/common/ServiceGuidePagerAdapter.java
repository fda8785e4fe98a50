/*
 * Supplies one page per entry of the activity's slides array. Each page is inflated from the
 * service_guide_view layout and shows that slide's image resource. The inflated root is itself the
 * key object, added to the container on creation and removed when the pager destroys it.
 */
package com.kt.app.common;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kt.o100c.R;

class ServiceGuidePagerAdapter extends PagerAdapter {

	final ServiceGuideActivity activity;

	LayoutInflater inflater;

	public ServiceGuidePagerAdapter(ServiceGuideActivity _ctx, Context context) {

		activity = _ctx;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return activity.slides.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		// The cast requires the layout's root to be a FrameLayout; any other root type throws
		// ClassCastException here and in destroyItem.
		return view == ((FrameLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// Inflated without attaching, then added to the container by hand below, as
		// instantiateItem must do.
		View itemView = inflater.inflate(R.layout.service_guide_view, container, false);

		ImageView img_slider = (ImageView) itemView.findViewById(R.id.iv_image);

		img_slider.setImageResource(activity.slides[position]);

		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		container.removeView((FrameLayout) object);
	}
}
