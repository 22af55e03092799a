/*
 * Unchecked exception that only wraps a cause; BaseAsyncTask.onException gives it a branch of its
 * own.
 */
package com.huawei.ott.vpe.exception;

public class HuaweiClientException extends RuntimeException
{

    private static final long serialVersionUID = -6467441067173371713L;

    public HuaweiClientException(Throwable throwable)
    {
        super(throwable);
    }

}
