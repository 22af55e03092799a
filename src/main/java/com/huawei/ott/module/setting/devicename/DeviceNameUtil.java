/*
 * Picks a display name for this device, falling back from the session's stored name to the
 * Bluetooth adapter name and then to the hardware model, and caps the result at 20 characters.
 */
package com.huawei.ott.module.setting.devicename;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.SessionService;

public class DeviceNameUtil {

	private static final String logTag = DeviceNameUtil.class.getSimpleName();

	 
    public static String getDeviceName2() {
        String deviceName = SessionService.getInstance().getSession().getDeviceName();
        if (TextUtils.isEmpty(deviceName)) {
            // getDefaultAdapter returns null on hardware without Bluetooth, so the name stays
            // empty and the model is used next.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                deviceName = bluetoothAdapter.getName();
            }
        }
        if (TextUtils.isEmpty(deviceName)) {
            DebugLog.info(logTag, "terminalType:" + Build.MODEL);
            deviceName = Build.MODEL;
        }
        // the device name is limited to 20 characters
        if (!TextUtils.isEmpty(deviceName) && deviceName.length() > 20) {
            // For example, a 25-character name keeps characters 0 through 19.
            deviceName = deviceName.substring(0, 20);
        }
        return deviceName;
    }
	
 

}
