/*
 * An empty package-private class with no members.
 */
package com.huawei.ott.composite.mediumPosterGridListView;

class GridPlaceholder {
}
