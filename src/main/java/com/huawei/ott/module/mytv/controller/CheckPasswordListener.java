package com.huawei.ott.module.mytv.controller;

import com.huawei.ott.vpe.response.CheckPasswordResponse;

/**
 * CheckPassword listener, defines the callback on the check password result
 */
public interface CheckPasswordListener {
    /**
     * The response may be null; the listener must check it.
     */
    void onCheckPasswordResult(CheckPasswordResponse response);
}
