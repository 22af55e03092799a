/*
 * Comparator ordering SwatchInfo objects by swatch population, largest first, used to rank Palette
 * swatches.
 */
package com.huawei.ott.module.recommend.util;

import java.io.Serializable;
import java.util.Comparator;

public class ColorSortByPopulation implements Serializable, Comparator<SwatchInfo> {
    private static final long serialVersionUID = 8885819224919781566L;

    @Override
    public int compare(SwatchInfo left, SwatchInfo right) {
        return right.getSwatch().getPopulation() - left.getSwatch().getPopulation();
    }
}
