/*
 * Named integer cookie-type codes; each one is a distinct power of two.
 */
package com.huawei.ott.sdk.bec;

/**
 * cookie type
 */
public interface CookieType {
    int ENABLE = 1;
    int DISABLE = 2;
    int SAVE = 4;
    int UNKNOWN = 16;
}
