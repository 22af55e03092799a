/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.huawei.ott.module.tv.adapter;

class CategoryPlaceholder {
}
