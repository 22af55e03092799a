/*
 * Each constant carries a fixed string that getValue returns. That string differs from the
 * constant's name, for example NOTAUTO_LOGIN holds "notAutoLogin", so code comparing against these
 * strings must use getValue rather than name().
 */
package com.huawei.ott.module.login.bean;

/**
 * Why the login screen is opened; passed as the "LOGIN_TYPE" extra. A missing extra means the
 * start-up auto-login.
 */
public enum LoginType {
    /**
     * The user logged out.
     */
    LOGOUT("logout"),

    /**
     * Show the login form without trying the auto-login.
     */
    NOTAUTO_LOGIN("notAutoLogin"),

    /**
     * Log in from a content page and go back to it afterwards.
     */
    DETAILPAGE_LOGIN("detailPageLogin"),

    /**
     * The session expired and could not be renewed.
     */
    SESSION_EXPIRED("sessionExpired");

    /**
     * Set once per constant by the constructor and never changed.
     */
    private final String value;

    LoginType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
