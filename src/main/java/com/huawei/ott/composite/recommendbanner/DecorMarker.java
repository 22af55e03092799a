package com.huawei.ott.composite.recommendbanner;

/**
 * Marker interface.
 */
interface DecorMarker
{
}
