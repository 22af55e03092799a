/*
 * Declares an empty package-private class with no members.
 */
package com.huawei.ott.module.tv.activity;

class EmptyHolderTwo {
}
