package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Defines the set default profile response layer interface.
 * 
 * 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SetDefaultProfileResponse extends BaseCodeResponse {

    /**
     *  Defines the set default profile response retcode.
     * 
     * 
     */
    public interface RetCode {
        /**
         * Defines the retcode definition of success.
         */
        String SUCCESS = "0";

        /**
         * Defines the retcode definition of some exceptions that cause unknown reasons.
         */
        String EXCEPTION = "-1";

        /**
         * Defines the retcode definition of arg wrong.
         */
        String ARG_WRONG = "83886081";

        /**
         * Defines the retcode definition of device not existed.
         */
        String DEVICE_UNEXIST = "85983243";
    }
}
