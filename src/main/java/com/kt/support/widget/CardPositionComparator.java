/*
 * Orders ItemInfo ascending by position by subtraction: positions 2 and 5 compare as −3, so 2
 * sorts first.
 */
package com.kt.support.widget;

import java.util.Comparator;

final class CardPositionComparator implements Comparator<ItemInfo> {

    @Override
    public int compare(ItemInfo item1, ItemInfo item2) {
        return item1.position - item2.position;
    }

}
