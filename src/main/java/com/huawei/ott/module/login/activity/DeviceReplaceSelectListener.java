package com.huawei.ott.module.login.activity;

import android.content.DialogInterface;

import com.huawei.ott.gadget.dialog.LoadingDialog;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.vpenode.Device;

/**
 * When user replace a family device, user chooses one device form dialog's
 * single choice list as the replaced devices.
 * 
 */
class DeviceReplaceSelectListener implements DialogInterface.OnClickListener
{

    /**
     * This is the outer class DeviceReplaceActivity instance.
     */
    private final DeviceReplaceActivity activity;
    
    /**
     * Constructor of DeviceReplaceSelectListener.
     * @param activity The activity owns the listener
     */
    DeviceReplaceSelectListener(DeviceReplaceActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which)
    {
        DebugLog.info("DeviceReplaceActivity", "onClick --> which()  =  "
                + which);
        
        // Only acts when a row is selected and that index exists in the device list; -1 means
        // nothing was chosen. Otherwise the dialog just closes with no replace request.
        if (activity.devices != null
                && activity.devices.size() > activity.selectedPosition
                && activity.selectedPosition != -1)
        {
            // The loading indicator is shown before the asynchronous replace starts, so it appears
            // while the request is in flight.
            LoadingDialog.showLoading(activity);
            Device selectedItem = (Device) activity.devices
                    .get(activity.selectedPosition);
            activity.replacer.replaceDevice(activity.userId,
                    selectedItem.getDeviceId());
        }
        dialog.dismiss();
    }
}
