package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 *  ReminderManagementResponse class
 * 
 * 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReminderManagementResponse extends BaseMessageResponse {

    /**
     *  Reminder management retcode interface
     * 
     * 
     */
    public interface retCode {

        /**
         * Success
         */
        public static final String SUCCESS = "0";

        /**
         * Other incorrect
         */
        public static final String OTHER_INCORRECT = "-1";

        /**
         * Remind time had expired
         */
        public static final String REMIND_TIME_OUT_DATE = "85983284";

        /**
         * Action type does not exist
         */
        public static final String ACTION_TYPE_UNEXIST = "1099";

        /**
         * External error
         */
        public static final String EXTERNAL_EXCEPTION = "87097345";

        /**
         * Reminder had existed
         */
        public static final String REMINDER_EXISTED = "85983283";

        /**
         * Reminder up limit
         */
        public static final String REMINDER_UP_LIMIT = "85983254";

        /**
         * Content id is illegal
         */
        public static final String CONTENT_ID_ILLEGAL = "3001";

        /**
         * Content type is illegal
         */
        public static final String CONTENT_TYPE_ILLEGAL = "3002";

        /**
         * Reminder type is illegal
         */
        public static final String REMINDER_TYPE_ILLEGAL = "3003";

    }
}
