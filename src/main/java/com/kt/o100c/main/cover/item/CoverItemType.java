/*
 * Maps the template codes in page data to int view types. CoverItemViewFactory is keyed by these
 * ints, and getType() rejects any code that is not registered.
 */
package com.kt.o100c.main.cover.item;

import java.util.HashMap;
import java.util.Map;

public class CoverItemType {
	public static final int NOT_EXIST = 0;
	public static final int FULL_A = 100;
	public static final int FULL_B = 101;
	public static final int FULL_C = 102;
	public static final int FULL_D = 103;
	public static final int SPLIT_2A = 1200;
	public static final int SPLIT_4A = 1400;
	public static final int SPLIT_5A = 1500;
	public static final int LIST_A = 2000;

	public static final String CODE_NOT_EXIST = "none";
	public static final String CODE_FULL_A = "template_A";
	public static final String CODE_FULL_B = "template_B";
	public static final String CODE_FULL_C = "template_C";
	public static final String CODE_FULL_D = "template_D";
	public static final String CODE_SPLIT_2A = "template_E";
	public static final String CODE_SPLIT_4A = "template_F";
	/**
	 * Codes do not follow constant order: SPLIT_5A uses template_H, while LIST_A uses template_G.
	 */
	public static final String CODE_SPLIT_5A = "template_H";
	public static final String CODE_LIST_A = "template_G";

	/**
	 * Shared static map filled once when the class loads; every code must also have an entry in
	 * CoverItemViewFactory.
	 */
	static Map<String, Integer> types = new HashMap<String, Integer>();
	static {
		types.put(CODE_NOT_EXIST, NOT_EXIST);
		types.put(CODE_FULL_A, FULL_A);
		types.put(CODE_FULL_B, FULL_B);
		types.put(CODE_FULL_C, FULL_C);
		types.put(CODE_FULL_D, FULL_D);
		types.put(CODE_SPLIT_2A, SPLIT_2A);
		types.put(CODE_SPLIT_4A, SPLIT_4A);
		types.put(CODE_SPLIT_5A, SPLIT_5A);
		types.put(CODE_LIST_A, LIST_A);
	}

	/**
	 * Example: "template_E" gives 1200. An unknown code or null finds no entry, so it throws
	 * IllegalArgumentException instead of returning a default.
	 */
	public static final int getType(String typeCd) {
		Integer index = types.get(typeCd);
		if (index == null) {
			throw new IllegalArgumentException("typeCd is wrong : " + typeCd);
		}
		return index;
	}

}
