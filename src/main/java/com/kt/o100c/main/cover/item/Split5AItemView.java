/*
 * Adds a fifth entry to the four-row split cover item. init builds a holder for vg_row_4 and sends
 * its clicks to itemClick(4). onBind fills it from the bean at index 4 after the parent's bind.
 * The parallax animation starts row 4's title and description after the parent's rows.
 */
package com.kt.o100c.main.cover.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kt.o100c.R;
import com.kt.o100c.util.animation.AnimationHelper;

/**
 * One lead entry (vg_top, index 0) above four rows (indexes 1 to 4): Split4AItemView with a
 * fourth row.
 */
public class Split5AItemView extends Split4AItemView
{
	private RowHolder row4;

	Split5AItemView(Context context)
	{
		super(context);
	}

	Split5AItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	int getLayoutResId()
	{
		return R.layout.cover_item_split_5_a;
	}

	@Override
	public void init()
	{
		super.init();
		// The parent's setup runs first; row 4 then gets its own holder and its own click
		// listener.
		row4 = new RowHolder(this, findViewById(R.id.vg_row_4));
		row4.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(4);
			}
		});
	}

	@Override
	protected int isValidItemCount()
	{
		// Five beans: the lead entry at index 0 plus rows 1 to 4.
		return 5;
	}

	@Override
	public void onBind()
	{
		super.onBind();
		row4.bind(getBindCoverItemBean(4));
	}

	@Override
	public void onStartParallaxAnimation()
	{
		super.onStartParallaxAnimation();
		row4.tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));
		// The description uses the same parallax animation with an offset of 50, so it moves a
		// step behind the title.
		row4.tv_desc.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));
	}
}
