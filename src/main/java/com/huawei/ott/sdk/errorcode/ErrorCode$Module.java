package com.huawei.ott.sdk.errorcode;

/**
 * These values also pick the section of the message JSON file and are part of the lookup key.
 */
public interface ErrorCode$Module {
    /**
     * S9900等接口错误码错误模块.
     */
    String VSP = "VSP";

    /**
     * 客户端APK错误模块.
     */
    String ANDROID = "Android";

    /**
     * Homer播放器的错误信息.
     */
    String ANDROID_PLAYER = "AndroidPlayer";
}
