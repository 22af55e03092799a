/*
 * Declares an empty package-private holder class with no members.
 */
package com.huawei.ott.module.mytv.adapter;

class EmptyHolder {
}
