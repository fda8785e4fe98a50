/*
 * Shows four cover items: a larger top entry with title, description and editor name, and three
 * rows with title and description. init inflates the layout returned by getLayoutResId. It builds
 * a TopHolder for slot 0 and RowHolders for slots 1 to 3, and wires each clickable view to
 * itemClick with the matching index. onBind must run after init; it hands each holder the bean for
 * its slot. onStartParallaxAnimation animates the titles, then the descriptions at offset 50, then
 * the top editor group at 100.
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

public class Split4AItemView extends BaseCoverItemView
{
	/**
	 * Package-private holders, null until init creates them.
	 */
	RowHolder row1, row2, row3;
	TopHolder top;

	class RowHolder
	{
		final Split4AItemView owner;

		View view;
		ImageView iv_image;
		View vg_contents;
		TextView tv_title, tv_desc;
		RowHolder(Split4AItemView view, View innerView)
		{
			owner = view;

			this.view = innerView;
			iv_image = (ImageView) innerView.findViewById(R.id.iv_image);
			vg_contents = innerView.findViewById(R.id.vg_contents);
			tv_title = (TextView) innerView.findViewById(R.id.tv_title);
			tv_desc = (TextView) innerView.findViewById(R.id.tv_desc);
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
					// Cancelling before setting the fallback keeps an earlier load for this reused
					// ImageView from finishing later and covering it.
					Picasso.with(owner.getContext()).cancelRequest(iv_image);
					iv_image.setImageResource(R.color.default_image_background);
				}

				vg_contents.setVisibility(VISIBLE);
				tv_title.setText(item.title);
				tv_desc.setText(item.desc);
			}
			else
			{
				Picasso.with(owner.getContext()).cancelRequest(iv_image);
				iv_image.setImageResource(R.color.default_image_background);
				vg_contents.setVisibility(GONE);
			}
		}
	}

	/**
	 * Works like RowHolder but also fills the editor name from nickName.
	 */
	class TopHolder
	{
		final Split4AItemView owner;

		View view;
		ImageView iv_image;
		View vg_contents;
		TextView tv_title, tv_desc;
		View vg_editor;
		TextView tv_editor;
		TopHolder(Split4AItemView view, View innerView)
		{
			owner = view;

			this.view = innerView;
			iv_image = (ImageView) innerView.findViewById(R.id.iv_image);
			vg_contents = innerView.findViewById(R.id.vg_contents);
			tv_title = (TextView) innerView.findViewById(R.id.tv_title);
			tv_desc = (TextView) innerView.findViewById(R.id.tv_desc);

			// These two are looked up from the owner, not from innerView, so each resolves to the
			// first view with that id anywhere in the inflated card.
			vg_editor = owner.findViewById(R.id.vg_editor);
			tv_editor = (TextView) owner.findViewById(R.id.tv_editor);
		}

		void bind(CoverItemBean item)
		{
			if(item != null)
			{
				if(!TextUtils.isEmpty(item.imageUrl))
					Picasso.with(owner.getContext()).load(item.imageUrl).placeholder(R.color.default_image_background).error(R.color.default_image_background).into(iv_image);
				else
				{
					Picasso.with(owner.getContext()).cancelRequest(iv_image);
					iv_image.setImageResource(R.color.default_image_background);
				}

				vg_contents.setVisibility(VISIBLE);
				tv_title.setText(item.title);
				tv_desc.setText(item.desc);
				// tv_editor is set only here; the null branch below leaves its last text in place.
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

	Split4AItemView(Context context)
	{
		super(context);
	}

	Split4AItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void init()
	{
		// The layout comes from getLayoutResId, so a subclass that overrides that method can
		// inflate another layout, as long as it has the ids looked up below.
		inflate(getContext(), getLayoutResId(), this);

		top = new TopHolder(this, findViewById(R.id.vg_top));
		row1 = new RowHolder(this, findViewById(R.id.vg_row_1));
		row2 = new RowHolder(this, findViewById(R.id.vg_row_2));
		row3 = new RowHolder(this, findViewById(R.id.vg_row_3));

		top.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(0);
			}
		});

		row1.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(1);
			}
		});

		row2.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(2);
			}
		});

		row3.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(3);
			}
		});
	}

	/**
	 * Package-private and not final, so a subclass can override it; init is where it is called.
	 */
	int getLayoutResId()
	{
		return R.layout.cover_item_split_4_a;
	}

	@Override
	protected int isValidItemCount()
	{
		// One top slot plus three rows.
		return 4;
	}

	@Override
	public void onBind()
	{
		// These slot indices match the ones given to itemClick in init.
		top.bind(getBindCoverItemBean(0));
		row1.bind(getBindCoverItemBean(1));
		row2.bind(getBindCoverItemBean(2));
		row3.bind(getBindCoverItemBean(3));
	}

	@Override
	public void onStartParallaxAnimation()
	{
		// title
		top.tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));
		// Titles use the plain animation, descriptions offset 50 and the top editor group offset
		// 100, with the same values for every entry.
		row1.tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));
		row2.tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));
		row3.tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));

		// desc
		top.tv_desc.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));
		row1.tv_desc.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));
		row2.tv_desc.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));
		row3.tv_desc.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));

		// editor
		top.vg_editor.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 100));
	}
}
