/*
 * Single-item cover view with layout cover_item_full_c, matching the other full views. It binds
 * item 0's image, title, description, nickname and counts, and any click passes item 0 to the
 * listener. A parallax animation runs over the text groups in a fixed order.
 */
package com.kt.o100c.main.cover.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.kt.o100c.R;
import com.kt.o100c.net.bean.CoverItemBean;
import com.kt.o100c.util.animation.AnimationHelper;

public class FullCItemView extends BaseCoverItemView {
	private ImageView iv_image;

	private View vg_contents;
	private TextView tv_title;
	private TextView tv_desc;

	private View vg_editor;
	private TextView tv_editor;

	private View vg_sns;
	private TextView tv_like;
	private TextView tv_reply;

	FullCItemView(Context context) {
		super(context);
	}

	FullCItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void init() {
		inflate(getContext(), R.layout.cover_item_full_c, this);
		iv_image = (ImageView) findViewById(R.id.iv_image);

		vg_contents = findViewById(R.id.vg_contents);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_desc = (TextView) findViewById(R.id.tv_desc);

		vg_editor = findViewById(R.id.vg_editor);
		tv_editor = (TextView) findViewById(R.id.tv_editor);

		vg_sns = findViewById(R.id.vg_sns);
		tv_like = (TextView) findViewById(R.id.tv_like);
		tv_reply = (TextView) findViewById(R.id.tv_reply);

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				itemClick(0);
			}
		});
	}

	@Override
	protected int isValidItemCount() {
		return 1;
	}

	@Override
	public void onBind() {
		CoverItemBean item = getBindCoverItemBean(0);
		if (item != null) {
			if (!TextUtils.isEmpty(item.imageUrl)) {
				Picasso.with(getContext()).load(item.imageUrl).placeholder(R.color.default_image_background).error(R.color.default_image_background).into(iv_image);
			} else {
				// Cancelling first stops a request from a previous bind from landing after the
				// default background has been set.
				Picasso.with(getContext()).cancelRequest(iv_image);
				iv_image.setImageResource(R.color.default_image_background);
			}
			vg_contents.setVisibility(View.VISIBLE);
			tv_title.setText(item.title);
			tv_desc.setText(item.desc);
			tv_editor.setText(item.nickName);
			// String.valueOf keeps the int counts from being read as resource ids by setText(int).
			tv_like.setText(String.valueOf(item.likeCnt));
			tv_reply.setText(String.valueOf(item.replyCnt));
		} else {
			Picasso.with(getContext()).cancelRequest(iv_image);
			iv_image.setImageResource(R.color.default_image_background);
			// With no item, the image is reset and the text group is hidden instead of keeping old
			// values.
			vg_contents.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStartParallaxAnimation() {
		tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));
		tv_desc.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50L));
		vg_editor.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 100L));
		vg_sns.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 150L));
	}
}
