/*
 * Orders ItemInfo entries by ascending position by subtracting one position from the other; the
 * raw Comparator casts both arguments to ItemInfo.
 */
package com.huawei.ott.composite.recommendbanner;

import java.util.Comparator;

final class IndexComparator implements Comparator
{
    @Override
    public int compare(Object x0, Object x1)
    {
        return compareIndex((ItemInfo) x0, (ItemInfo) x1);
    }

    public int compareIndex(ItemInfo o1, ItemInfo o2)
    {
        return o1.position - o2.position;
    };
}
