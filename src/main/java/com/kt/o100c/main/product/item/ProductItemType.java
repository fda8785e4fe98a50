/*
 * Maps the server's type-code strings to the integer view types used for product items. The static
 * block fills types once, pairing each code with its integer. getType looks a code up there and
 * throws IllegalArgumentException for any code the map lacks, including null.
 */
package com.kt.o100c.main.product.item;

import java.util.HashMap;
import java.util.Map;

public class ProductItemType {
	
	/**
	 * Each integer matches its code string's number; for example "100" maps to 100.
	 */
	public static final int BUNDLE_A = 100;
	public static final int BANNER_A = 200;
	public static final int BANNER_B = 300;
	public static final int BANNER_C = 400;
	public static final int OBJECT_B = 500;
	public static final int OBJECT_A = 600;
	public static final int COMPLEX_A = 700;
	
	public static final String CODE_BUNDLE_A = "100";
	public static final String CODE_BANNER_A = "200";
	public static final String CODE_BANNER_B = "300";
	public static final String CODE_BANNER_C = "400";
	public static final String CODE_OBJECT_B = "500";
	public static final String CODE_OBJECT_A = "600";
	public static final String CODE_COMPLEX_A = "700";
	
	/**
	 * Filled by the static block below when the class is first loaded.
	 */
	static Map<String, Integer> types = new HashMap<String, Integer>();
	
	static {
		types.put(CODE_BUNDLE_A, BUNDLE_A);
		types.put(CODE_BANNER_A, BANNER_A);
		types.put(CODE_BANNER_B, BANNER_B);
		types.put(CODE_BANNER_C, BANNER_C);
		types.put(CODE_OBJECT_B, OBJECT_B);
		types.put(CODE_OBJECT_A, OBJECT_A);
		types.put(CODE_COMPLEX_A, COMPLEX_A);
	}
	
	/**
	 * Example: getType("700") returns COMPLEX_A, while getType("800") throws.
	 */
	public static final int getType(String typeCd) {
		Integer type = types.get(typeCd);
		if (type != null) {
			return type.intValue();
		}
		else {
			throw new IllegalArgumentException("typeCd is wrong : " + typeCd);
		}
	}

}
