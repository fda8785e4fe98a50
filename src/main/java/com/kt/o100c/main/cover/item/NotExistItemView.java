/*
 * Placeholder card that only inflates a fixed layout; it declares zero item slots, and its onBind
 * and onStartParallaxAnimation do nothing.
 */
package com.kt.o100c.main.cover.item;

import android.content.Context;
import android.util.AttributeSet;

import com.kt.o100c.R;

public class NotExistItemView extends BaseCoverItemView
{
	NotExistItemView(Context context)
	{
		super(context);
	}

	NotExistItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void init()
	{
		inflate(getContext(), R.layout.cover_item_not_exist, this);
	}

	@Override
	protected int isValidItemCount()
	{
		return 0;
	}

	@Override
	protected void onBind()
	{
	}

	@Override
	public void onStartParallaxAnimation()
	{
	}
}
