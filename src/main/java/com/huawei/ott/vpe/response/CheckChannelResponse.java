/*
 * Channel check reply with no fields of its own; everything parsed comes from BaseCheckResponse,
 * and unknown JSON keys are ignored.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class CheckChannelResponse extends BaseCheckResponse {

}
