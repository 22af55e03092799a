/*
 * Empty package-private class; it declares no fields or methods.
 */
package com.huawei.ott.module.vod.adapter;

class VodListAdapterAccess {

}
