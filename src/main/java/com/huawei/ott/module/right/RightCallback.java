/*
 * Receives start time, end time and bookmark text when a right check finishes.
 */
package com.huawei.ott.module.right;

public interface RightCallback
{
    public void onRightChecked(String startTime, String endTime,String bookmark);
    
}
