/*
 * Unchecked exception that carries the parsed session-expiry response.
 * BaseClient.checkSessionExpired throws it, and BaseAsyncTask.onException reads getResponse for
 * the codes it broadcasts.
 */
package com.huawei.ott.vpe.exception;

import com.huawei.ott.vpe.response.SessionExpiredResponse;

public class SessionExpiredException extends RuntimeException
{

    private static final long serialVersionUID = 61895514395777570L;

    private final SessionExpiredResponse response;


    public SessionExpiredException()
    {
        // The no-argument form leaves the response null, so getResponse then returns null.
        this(null);
    }


    public SessionExpiredException(SessionExpiredResponse response)
    {
        this.response = response;
    }


    /** 构造exception，带上触发exception的原因。
     * 
     * @param throwable
     * @param response */
    public SessionExpiredException(Exception throwable, SessionExpiredResponse response)
    {
        super(throwable);
        this.response = response;
    }


    public SessionExpiredResponse getResponse()
    {
        return response;
    }

}
