package com.huawei.ott.module.vod.adapter;

//placeholder
class VodListPlaceholder{}
