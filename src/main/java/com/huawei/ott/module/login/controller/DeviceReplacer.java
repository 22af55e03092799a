package com.huawei.ott.module.login.controller;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.VPEService;

/**
 * This is the controller for replace device.
 * 
 */
public class DeviceReplacer extends TaskRegistry
{
    /**
     * Callback for replace.
     */
    protected ReplaceCallback callback = null;
    /**
     * Application Context.
     */
    protected Context context = null;

    /**
     * VPEService object.
     */
    protected VPEService vpeService = null;

    /**
     * Constructor of DeviceReplacer.
     * 
     * @param context
     *            The context of current activity
     * @param callback
     *            the result callback interface
     */
    public DeviceReplacer(Context context, ReplaceCallback callback)
    {
        this.context = context;
        this.callback = callback;
        this.vpeService = VPEService.getInstance();
    }

    /**
     * Method for replace device.
     * 
     * @param userid
     *            User id
     * @param deviceId
     *            id of the device to be replaced
     * @return the task id which can be used to retrieve the result.
     */
    public int replaceDevice(final String userid, final String deviceId)
    {
        DebugLog.debug("DeviceListController", "replaceDevice userid="
                + userid + ",orgDeviceId" + deviceId);
        // The task is started before it is registered, so a very fast result could arrive before
        // the id is known. The returned id comes from submitTask.
        ReplaceDeviceTask replaceTask = new ReplaceDeviceTask(
                this, context, userid, deviceId);
        replaceTask.execute();
        return submitTask(replaceTask);
    }
}
