/*
 * An empty package-private class with no members at all.
 */
package com.huawei.ott.module.setting.adapter;

class Placeholder {

}
