/*
 * Supplies the view class for each int type from CoverItemType to the ViewFactory base class,
 * which uses getClass(type) to pick the BaseCoverItemView subclass for that type.
 */
package com.kt.o100c.main.cover.item;

import com.kt.o100c.main.factory.ViewFactory;

import java.util.HashMap;
import java.util.Map;

public class CoverItemViewFactory extends ViewFactory<BaseCoverItemView> {
	/**
	 * Filled once per factory instance in the constructor, one entry per CoverItemType constant.
	 */
	private Map<Integer, Class> infoMap = new HashMap<Integer, Class>();

	public CoverItemViewFactory() {
		infoMap.put(CoverItemType.NOT_EXIST, NotExistItemView.class);
		infoMap.put(CoverItemType.FULL_A, FullAItemView.class);
		infoMap.put(CoverItemType.FULL_B, FullBItemView.class);
		infoMap.put(CoverItemType.FULL_C, FullCItemView.class);
		infoMap.put(CoverItemType.FULL_D, FullDItemView.class);
		infoMap.put(CoverItemType.SPLIT_2A, Split2AItemView.class);
		infoMap.put(CoverItemType.SPLIT_4A, Split4AItemView.class);
		infoMap.put(CoverItemType.SPLIT_5A, Split5AItemView.class);
		infoMap.put(CoverItemType.LIST_A, ListAItemView.class);
	}

	/**
	 * A type that was never registered gives null. Example: getType("template_A") is 100, which
	 * gives FullAItemView.
	 */
	@Override
	protected Class getClass(int type) {
		return infoMap.get(type);
	}
}
