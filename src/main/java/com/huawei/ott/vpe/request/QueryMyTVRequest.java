package com.huawei.ott.vpe.request;

/**
 * Request of the QueryMyTV interface; no caller sets a field, so it goes out as an empty object.
 */
public class QueryMyTVRequest extends BaseRequest {
}
