package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Defines the replace device response layer interface.
 * 
 * 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplaceDeviceResponse extends BaseMessageResponse {

    /**
     * Defines the replace device response layer retcode.
     * 
     * 
     */
    public interface RetCode {
        /**
         * Defines the retcode definition of success.
         */
        public static final String SUCCESS = "0";

        /**
         * Defines the retcode definition of some exceptions that cause unknown reasons.
         */
        public static final String UNKNOWN_EXCEPTION = "-1";

        /**
         * Defines the retcode definition of ums error.
         */
        public static final String UMS_FAILED = "87031808";

        /**
         * Defines the retcode definition of acs error.
         */
        public static final String ACS_FAILED = "87097345";

        /**
         * Defines the retcode definition of arg wrong.
         */
        public static final String ARG_WRONG = "83886081";

        /**
         * Defines the retcode definition of disaster.
         */
        public static final String EPG_DISASTER = "83886088";

        /**
         * Defines the retcode definition of inconsistent userid.
         */
        public static final String SUBSCRIBER_ID_INCONSISTENT_WITH_SESSION = "85983406";

        /**
         * Defines the retcode definition of no permission.
         */
        public static final String USER_NO_PERMISSION = "85983514";

        /**
         * Defines the retcode definition of unbinding the device too many times.
         */
        public static final String DEVICE_UNBIND_UP_LIMIT = "85983300";

        /**
         * Defines the retcode definition of login upper limit is reached.
         */
        public static final String DEVICE_LOGIN_TIME_UP_LIMIT = "85983272";

        /**
         * Defines the retcode definition of unbinding the old terminal too quickly
         */
        public static final String REPLACE_DEVICE_TOO_QUICK = "85983553";
    }
}
