package com.huawei.ott.vpe.request;

/**
 * Get lock channel list.
 */
public class QueryLockedChannelRequest extends BaseQueryRequest {
}
