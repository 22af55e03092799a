package com.huawei.ott.module.base;

/**
 * Identifies the main screen tabs; TabAdapter matches entries to these values with equals.
 */
public enum TabId
{
    /**
     * Recommended tab.
     */
    RECOMMENDED,

    /**
     * Live tab.
     */
    LIVE_TV,

    /**
     * vod tab.
     */
    VOD,

    /**
     * myTV tab.
     */
    MYTV;
}
