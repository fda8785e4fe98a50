/*
 * Fills a six-slot cover card: one large image with title and description, then five compact rows,
 * each from a CoverItemBean fetched by slot index. init inflates the layout, caches the views,
 * wraps each row in a RowHolder and gives every clickable area a fixed index for itemClick. onBind
 * must run after init; it reads slot 0 for the large block and slots 1 to 5 for the rows, so the
 * slot numbers used for binding and for clicks line up. onStartParallaxAnimation plays one
 * animation resource on the texts and rows with rising offsets.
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

public class ListAItemView extends BaseCoverItemView
{
	private ImageView iv_image;
	private View vg_contents;
	private TextView tv_title, tv_desc;

	/**
	 * Row holders for slots 1 through 5. They are null until init creates them, so onBind and
	 * onStartParallaxAnimation depend on init having run.
	 */
	private RowHolder row1, row2, row3, row4, row5;

	/**
	 * Caches the image and the two text views of one row and binds one bean into them; owner
	 * supplies the Context for Picasso.
	 */
	class RowHolder
	{
		final ListAItemView owner;

		View view;
		ImageView iv_image;
		TextView tv_title, tv_desc;
		RowHolder(ListAItemView view, View innerView)
		{
			owner = view;

			this.view = innerView;
			iv_image = (ImageView) innerView.findViewById(R.id.iv_image);
			tv_title = (TextView) innerView.findViewById(R.id.tv_title);
			tv_desc = (TextView) innerView.findViewById(R.id.tv_desc);
		}

		/**
		 * A null item resets the row to the default background color and empty texts rather than
		 * hiding it, so the row keeps its space.
		 */
		void bind(CoverItemBean item)
		{
			if(item != null)
			{
				if(!TextUtils.isEmpty(item.imageUrl))
					Picasso.with(owner.getContext()).load(item.imageUrl).placeholder(R.color.default_image_background).error(R.color.default_image_background).into(iv_image);
				else
				{
					// Cancelling first keeps a load started by an earlier bind from finishing
					// later and overwriting the fallback color on this reused view.
					Picasso.with(owner.getContext()).cancelRequest(iv_image);
					iv_image.setImageResource(R.color.default_image_background);
				}
				tv_title.setText(item.title);
				tv_desc.setText(item.desc);
			}
			else
			{
				Picasso.with(owner.getContext()).cancelRequest(iv_image);
				iv_image.setImageResource(R.color.default_image_background);
				tv_title.setText("");
				tv_desc.setText("");
			}
		}
	}

	ListAItemView(Context context)
	{
		super(context);
	}

	ListAItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void init()
	{
		// Inflates with this as the root, so the findViewById calls below search the card's own
		// layout.
		inflate(getContext(), R.layout.cover_item_list_a, this);

		iv_image = (ImageView) findViewById(R.id.iv_image);
		vg_contents = findViewById(R.id.vg_contents);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_desc = (TextView) findViewById(R.id.tv_desc);

		row1 = new RowHolder(this, findViewById(R.id.vg_row_1));
		row2 = new RowHolder(this, findViewById(R.id.vg_row_2));
		row3 = new RowHolder(this, findViewById(R.id.vg_row_3));
		row4 = new RowHolder(this, findViewById(R.id.vg_row_4));
		row5 = new RowHolder(this, findViewById(R.id.vg_row_5));

		iv_image.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Index 0 matches getBindCoverItemBean(0) in onBind; the rows below use 1 to 5 the
				// same way.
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

		row4.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(4);
			}
		});

		row5.view.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				itemClick(5);
			}
		});
	}

	@Override
	protected int isValidItemCount()
	{
		// Six slots: the large block at index 0 plus five rows.
		return 6;
	}

	@Override
	public void onBind()
	{
		CoverItemBean b0 = getBindCoverItemBean(0);
		// Without a bean for slot 0, vg_contents is set to GONE and the image falls back to the
		// default color.
		if(b0 != null)
		{
			if(!TextUtils.isEmpty(b0.imageUrl))
				Picasso.with(getContext()).load(b0.imageUrl).placeholder(R.color.default_image_background).error(R.color.default_image_background).into(iv_image);
			else
			{
				Picasso.with(getContext()).cancelRequest(iv_image);
				iv_image.setImageResource(R.color.default_image_background);
			}

			vg_contents.setVisibility(VISIBLE);
			tv_title.setText(b0.title);
			tv_desc.setText(b0.desc);
		}
		else
		{
			Picasso.with(getContext()).cancelRequest(iv_image);
			iv_image.setImageResource(R.color.default_image_background);
			vg_contents.setVisibility(GONE);
		}

		// Each row binds its own slot, so a null slot clears only that row.
		row1.bind(getBindCoverItemBean(1));
		row2.bind(getBindCoverItemBean(2));
		row3.bind(getBindCoverItemBean(3));
		row4.bind(getBindCoverItemBean(4));
		row5.bind(getBindCoverItemBean(5));
	}

	@Override
	public void onStartParallaxAnimation()
	{
		tv_title.startAnimation(AnimationHelper.loadAnimation(getContext(), R.anim.cover_item_parallax));
		// Offsets step by 50: the description and row1 use 50, then rows 2 to 5 use 100, 150, 200
		// and 250, while the title uses the plain animation.
		tv_desc.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));

		row1.view.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 50));
		row2.view.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 100));
		row3.view.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 150));
		row4.view.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 200));
		row5.view.startAnimation(AnimationHelper.loadAnimationWithOffset(getContext(), R.anim.cover_item_parallax, 250));
	}
}
