/*
 * Mutable per-page record of item, position and layout measures.
 */
package com.huawei.ott.composite.recommendbanner;

class ItemInfo
{
    Object item;

    int position;

    boolean scrolling;

    float widthFactor;

    float offset;
}
