package com.huawei.ott.module.management;

/**
 * This callback is invoked after the completion of the request.
 */
interface CompletionCallback
{
    /**
     * Run when a request has finished.
     */
    public void onComplete();
}
