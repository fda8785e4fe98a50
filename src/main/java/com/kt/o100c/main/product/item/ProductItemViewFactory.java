/*
 * Tells the shared ViewFactory which BaseProductItemView subclass to build for each integer type
 * from ProductItemType.
 */
package com.kt.o100c.main.product.item;

import com.kt.o100c.main.factory.ViewFactory;

import java.util.HashMap;
import java.util.Map;

public class ProductItemViewFactory extends ViewFactory<BaseProductItemView> {
	
	private Map<Integer, Class> infoMap = new HashMap<Integer, Class>();
	
	public ProductItemViewFactory() {
		super();
		infoMap.put(ProductItemType.BUNDLE_A, BundleAItemView.class);
		infoMap.put(ProductItemType.BANNER_A, BannerAItemView.class);
		infoMap.put(ProductItemType.BANNER_B, BannerBItemView.class);
		// BANNER_C has no view class of its own and reuses BannerBItemView.
		infoMap.put(ProductItemType.BANNER_C, BannerBItemView.class);
		infoMap.put(ProductItemType.OBJECT_B, ObjectBItemView.class);
		infoMap.put(ProductItemType.OBJECT_A, ObjectAItemView.class);
		infoMap.put(ProductItemType.COMPLEX_A, ComplexAItemView.class);
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected Class getClass(int type) {
		// A type with no entry returns null.
		return infoMap.get(Integer.valueOf(type));
	}

}
