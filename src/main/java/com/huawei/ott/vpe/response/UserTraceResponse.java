package com.huawei.ott.vpe.response;

/** 
 * UserTrace response object
 *  
 */
public class UserTraceResponse extends BaseMessageResponse {

}
