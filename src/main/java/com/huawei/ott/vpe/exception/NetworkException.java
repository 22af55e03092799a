/*
 * Unchecked network error that keeps its message in its own field, so getMessage returns that
 * field and not the cause's message. Equality and hash code depend only on that message, so two
 * instances with different causes can still be equal.
 */
package com.huawei.ott.vpe.exception;

import android.text.TextUtils;

/** Exception of network error */
public class NetworkException extends RuntimeException
{

    private static final long serialVersionUID = 2211889052875854944L;

    private final String message;


    public NetworkException(Throwable throwable)
    {
        super(throwable);
        message = throwable.getMessage();
    }
    
    public NetworkException(Throwable throwable, String message)
    {
        super(throwable);
        this.message = message;
    }

    public NetworkException(String message)
    {
        this.message = message;
    }


    @Override
    public String getMessage()
    {
        return message;
    }


    @Override
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof NetworkException))
        {
            return false;
        }

        NetworkException ne = (NetworkException) o;
        return TextUtils.equals(message, ne.getMessage());
    }


    @Override
    public int hashCode()
    {
        // Null and empty messages both hash to 0, and equal messages always give equal hashes.
        return TextUtils.isEmpty(message) ? 0 : message.hashCode();
    }

}
