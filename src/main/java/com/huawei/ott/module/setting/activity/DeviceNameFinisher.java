/*
 * Runnable that sets DeviceNameActivity's finishing flag back to false and then finishes that
 * activity when it runs.
 */
package com.huawei.ott.module.setting.activity;

/**
 * A runnable class for finishing DeviceNameActivity.
 */
class DeviceNameFinisher implements Runnable
{
    final DeviceNameActivity activity;

    DeviceNameFinisher(DeviceNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finishing = false;
        activity.finish();
    }
};
