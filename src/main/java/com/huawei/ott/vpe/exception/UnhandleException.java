/*
 * Unchecked exception for failures that fit no other kind, built from either a cause or a plain
 * message.
 */
package com.huawei.ott.vpe.exception;

/**
 * <p>
 * 所有未被细分处理的异常
 * </p>
 */
public class UnhandleException extends RuntimeException
{

    private static final long serialVersionUID = -1674967178849195342L;


    public UnhandleException(Throwable throwable)
    {
        super(throwable);
    }


    public UnhandleException(String message)
    {
        super(message);
    }

}
