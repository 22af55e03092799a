/*
 * Maps the reply to a profile switch. Jackson fills defaultProfileId from the JSON key
 * defaultProfileID and fills userToken from userToken, and the plain accessors read or replace
 * them. The nested retCode constants list the string codes the reply can carry.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Defines SwitchProfileResponse.
 * 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SwitchProfileResponse extends BaseMessageResponse {
    /**
     * The JSON key ends in an upper-case ID while the Java field and its accessors use Id, and
     * this annotation keeps the two bound.
     */
    @JsonProperty("defaultProfileID")
    private String defaultProfileId;

    /**
     * Stays null when the reply omits the token, so callers must check it before use.
     */
    @JsonProperty("userToken")
    private String userToken;

    public String getDefaultProfileId() {
        return defaultProfileId;
    }

    public void setDefaultProfileId(String defaultProfileId) {
        this.defaultProfileId = defaultProfileId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Switch profile retcode interface
     * 
     * 
     */
    public interface retCode {
        /**
         * SUCCESS retcode value
         */
        String SUCCESS = "0";

        /**
         * ILLEGAL_ARGS retcode value
         */
        String ILLEGAL_ARGS = "1";

        /**
         * SYSTEM_EXCEPTION retcode value
         */
        String SYSTEM_EXCEPTION = "2";

        /**
         * PASSWORD_INCORRECT retcode value
         */
        String PASSWORD_INCORRECT = "5";

        /**
         * USER_NON_EXISTENT retcode value
         */
        String USER_NON_EXISTENT = "85983269";

        /**
         * If operation's profile is paused, will return PROFILE_PAUSED.
         */
        String PROFILE_PAUSED = "33619970";

        /**
         * FORBIDED_TERMINAL_TYPE retcode value
         */
        String FORBIDED_TERMINAL_TYPE_ = "85983391";
    }
}
