/*
 * Row holder that splits one row view into a left and a right ProductCellViewHolder. It keeps the
 * bean last bound to each cell and passes a tap on a filled cell to the ProductClickListener set
 * on it. setRowMargins sets the row's top and bottom spacing.
 */
package com.kt.o100c.main.product.row;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.kt.o100c.R;
import com.kt.o100c.main.common.ProductClickListener;
import com.kt.o100c.net.bean.ProductItemBean;
import com.kt.o100c.util.log.AppLog;

public class ProductRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	
	ProductItemBean leftBean;
	ProductItemBean rightBean;
	View rowView;
	ProductCellViewHolder leftCell;
	ProductCellViewHolder rightCell;
	private ProductClickListener clickListener;
	
	public ProductRowHolder(View itemView) {
        super(itemView);
        // vg_row must sit in a RelativeLayout, since setRowMargins casts its layout params to that
        // type.
        rowView = itemView.findViewById(R.id.vg_row);
		leftCell = new ProductCellViewHolder(itemView.findViewById(R.id.vg_left));
		rightCell = new ProductCellViewHolder(itemView.findViewById(R.id.vg_right));
		leftCell.getView().setOnClickListener(this);
		rightCell.getView().setOnClickListener(this);
	}
	
	public void setClickListener(ProductClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	/**
	 * Either bean may be null; that cell then turns invisible and taps on it are ignored.
	 */
	public void bind(ProductItemBean leftBean, ProductItemBean rightBean) {
		this.leftBean = leftBean;
		this.rightBean = rightBean;
		leftCell.bind(leftBean);
		rightCell.bind(rightBean);
	}
	
	public void setRowMargins(boolean top, boolean bottom) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rowView.getLayoutParams();
		// Example: setRowMargins(true, false) gives a list_padding top margin and no bottom
		// margin. getDimension returns pixels, which are truncated to int.
		int rowLineSpacing = (int) rowView.getContext().getResources().getDimension(R.dimen.list_padding);
		params.topMargin = top ? rowLineSpacing : 0;
		params.bottomMargin = bottom ? rowLineSpacing : 0;
	}

	@Override
	public void onClick(View view) {
		AppLog.logInfo("ProductRowHolder", "onClick");
		// Without a listener a tap is only logged. Both cells share this listener, so the view id
		// tells which cell was hit.
		if (clickListener != null) {
			switch (view.getId()) {
			case R.id.vg_left: {
				AppLog.logInfo("ProductRowHolder", "vg_left");
				if (leftBean != null) {
					AppLog.logInfo("ProductRowHolder", "leftBean");
					clickListener.onItemClick(leftBean);
				}
			}
			break;
			case R.id.vg_right: {
				AppLog.logInfo("ProductRowHolder", "vg_right");
				if (rightBean != null) {
					AppLog.logInfo("ProductRowHolder", "rightBean");
					clickListener.onItemClick(rightBean);
				}
			}
			break;
			}
		}
	}
	
}
