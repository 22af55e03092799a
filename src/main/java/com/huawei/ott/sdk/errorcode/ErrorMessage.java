/*
 * Plain mutable holder pairing an error code with its text. The no-argument constructor and
 * setters let it be filled field by field, and toString shows both values for logging.
 */
package com.huawei.ott.sdk.errorcode;

/**
 * An error code with its localized description, as found in message_<lang>.json.
 */
public class ErrorMessage {
    private String code;

    private String message;

    public ErrorMessage() {
    }

    public ErrorMessage(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // A null field prints as the word null rather than failing.
        return "ErrorMessage{code=" + code + ", message=" + message + "}";
    }
}
