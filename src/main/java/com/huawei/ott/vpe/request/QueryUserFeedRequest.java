package com.huawei.ott.vpe.request;

/**
 * Request of the QueryUserFeed interface; no caller sets a field, so it goes out as an empty object.
 */
public class QueryUserFeedRequest extends BaseRequest {
}
