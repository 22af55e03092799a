package com.huawei.ott.vpe.request;

/**
 * Request of the UserTrace interface; no caller sets a field, so it goes out as an empty object.
 */
public class UserTraceRequest extends BaseRequest {
}
