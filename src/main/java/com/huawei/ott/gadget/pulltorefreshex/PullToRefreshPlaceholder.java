/*
 * An empty package-private class with no fields or methods.
 */
package com.huawei.ott.gadget.pulltorefreshex;

class PullToRefreshPlaceholder {
}
