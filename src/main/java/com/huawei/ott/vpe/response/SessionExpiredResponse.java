package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Defines the session expired response layer interface.
 * 
 * 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionExpiredResponse extends BaseCodeResponse implements Serializable {
    /**
     * Defines a serial number.
     */
    private static final long serialVersionUID = -4988252214068552317L;

    /**
     * Defines description.
     */
    @JsonProperty("desc")
    private String description;

    /**
     * Carries a finer reason alongside retCode, such as ErrorCode.IP_CHANGE; isExpired does not
     * read it.
     */
    @JsonProperty("errorCode")
    private String errorCode;

    /**
     * Defines the method to determine if a session has expired, the retcode means the session expired.
     * 
     * @return Returns a logical value indicating whether a session is expired.
     */
    public boolean isExpired() {
        // Throws NullPointerException if the response carried no retCode; only -2 and -3 count as
        // expired.
        return (getRetCode().equals(RetCode.SESSION_TIMEOUT) || getRetCode().equals(
                RetCode.SESSION_LOGOUT));
    }

    /**
     * There is no setter; description is filled only through the desc key during deserialization.
     */
    public String getDescription() {
        return description;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Defines the session expired response layer errorcode.
     * 
     * 
     */
    public interface ErrorCode {
        /**
         * Defines the retcode definition to ip address is changed of client.
         */
        public static final String IP_CHANGE = "85983549";
    }

    /**
     * Defines the session expired response layer retcode.
     * 
     * 
     */
    public interface RetCode {
        /**
         * Defines the retcode definition of session timeout expired.
         */
        public static final String SESSION_TIMEOUT = "-2";

        /**
         * Defines the retcode definition of session logout expired.
         */
        public static final String SESSION_LOGOUT = "-3";
    }
}
