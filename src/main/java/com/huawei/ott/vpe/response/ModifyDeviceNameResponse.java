/*
 * Adds no fields of its own to the base message response; it only names the success code, the
 * string "0", and unknown reply keys are ignored.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyDeviceNameResponse extends BaseMessageResponse
{

    public interface RetCode
    {
        String SUCCESS = "0";
    }
}
