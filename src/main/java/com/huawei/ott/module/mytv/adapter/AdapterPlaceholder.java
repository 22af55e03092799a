package com.huawei.ott.module.mytv.adapter;

/**
 * Empty class.
 */
class AdapterPlaceholder {

}
