/*
 * Callback that receives a new integer state.
 */
package com.huawei.ott.module.tv.utils;

/**
 * 状态变化监听
 *
 */
public interface StateListener {
    void onStateChanged(int state);
}
