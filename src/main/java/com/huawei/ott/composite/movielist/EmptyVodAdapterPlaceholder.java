/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.huawei.ott.composite.movielist;

class EmptyVodAdapterPlaceholder {
}
