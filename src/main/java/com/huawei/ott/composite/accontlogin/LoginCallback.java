package com.huawei.ott.composite.accontlogin;

/**
 * callback for the login actions of the login view
 * 
 */
public interface LoginCallback
{

    /**
     * perform login action with the entered or saved credentials
     * 
     * @param account
     *            user account
     * @param password
     *            user password
     */
    void onLogin2(String account, String password);

    /**
     * perform guest login action
     */
    void onGuestLogin2();
}
