/*
 * Shows two stacked cover items, top and bottom, each with an image, a title and an editor name
 * taken from the bean's nickName. init inflates the layout and wraps both halves in RowHolder
 * instances tied to slots 0 and 1, and clicks and binding use the same slot numbers. onBind must
 * run after init. onStartParallaxAnimation animates the titles first and the editor groups with an
 * offset of 50.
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

public class Split2AItemView extends BaseCoverItemView
{
	private RowHolder top, bottom;

	class RowHolder
	{
		final Split2AItemView owner;

		View view;
		ImageView iv_image;
		View vg_contents;
		TextView tv_title;
		View vg_editor;
		TextView tv_editor;
		RowHolder(Split2AItemView view, View innerView)
		{
			owner = view;

			this.view = innerView;
			iv_image = (ImageView) innerView.findViewById(R.id.iv_image);
			vg_contents = innerView.findViewById(R.id.vg_contents);
			tv_title = (TextView) innerView.findViewById(R.id.tv_title);
			vg_editor = innerView.findViewById(R.id.vg_editor);
			tv_editor = (TextView) innerView.findViewById(R.id.tv_editor);
		}

		/**
		 * A null item sets vg_contents to GONE and puts the default color in the image view. A
		 * bean with an empty imageUrl keeps its text but also gets the default color.
		 */
		void bind(CoverItemBean item)
		{
			if(item != null)
			{
				if(!TextUtils.isEmpty(item.imageUrl))
					Picasso.with(owner.getContext()).load(item.imageUrl).placeholder(R.color.default_image_background).error(R.color.default_image_background).into(iv_image);
				else
				{
					// Cancelling the pending Picasso request first keeps an older load on this
					// reused ImageView from replacing the fallback color later.
					Picasso.with(owner.getContext()).cancelRequest(iv_image);
					iv_image.setImageResource(R.color.default_image_background);
				}

				vg_contents.setVisibility(VISIBLE);
				tv_title.setText(item.title);
				tv_editor.setText(item.nickName);
			}
			else
			{
				Picasso.with(owner.getContext()).cancelRequest(iv_image);
				iv_image.setImageResource(R.color.default_image_background);
				vg_contents.setVisibility(GONE);
			}
		}
	}

	Split2AItemView(Context context)
	{
		super(context);
	}

	Split2AItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void init()
	{
		inflate(getContext(), R.layout.cover_item_split_2_a, this);

		top = new RowHolder(this, findViewById(R.id.vg_top));
		bottom = new RowHolder(this, findViewById(R.id.vg_bottom));

		top.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(0);
			}
		});

		bottom.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(1);
			}
		});
	}

	@Override
	protected int isValidItemCount()
	{
		// Two slots, one per half.
		return 2;
	}

	@Override
	public void onBind()
	{
		top.bind(getBindCoverItemBean(0));
		bottom.bind(getBindCoverItemBean(1));
	}

	@Override
	public void onStartParallaxAnimation()
	{
		// Both titles animate with no offset and both editor groups with offset 50, so the two
		// halves move alike.
		top.tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));
		bottom.tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));
		top.vg_editor.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));
		bottom.vg_editor.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));
	}
}
