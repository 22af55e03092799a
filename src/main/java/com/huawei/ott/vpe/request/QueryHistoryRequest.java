/*
 * Adds nothing to BaseQueryRequest and serves only as a distinct type for history queries.
 */
package com.huawei.ott.vpe.request;

public class QueryHistoryRequest extends BaseQueryRequest {
}
