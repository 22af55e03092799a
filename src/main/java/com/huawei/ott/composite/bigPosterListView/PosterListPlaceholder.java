/*
 * Package-private class with no fields or methods.
 */
package com.huawei.ott.composite.bigPosterListView;

class PosterListPlaceholder
{
}
