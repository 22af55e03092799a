package com.huawei.ott.composite.recommendbanner;

/**
 * Receives the position of the selected point.
 */
public interface PointSelectListener
{

    /**
     * position is the poster index: the pager position modulo the poster count.
     */
    public abstract void onPointSelected(int position);
}
