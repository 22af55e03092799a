/*
 * Starts a device-name change on the server by running a ModifyDeviceNameTask and registering it
 * through the inherited TaskRegistry. Results come back through the stored callback.
 */
package com.huawei.ott.module.setting.devicenameedit;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.response.ModifyDeviceNameResponse;

public class ModifyDeviceNameController extends TaskRegistry implements DeviceNameContract {

	/**
	 * Package-private because ModifyDeviceNameTask reads this field directly to deliver each
	 * result.
	 */
	ModifyDeviceNameCallback callback = null;

	private Context context = null;

	public ModifyDeviceNameController(Context context, ModifyDeviceNameCallback callback) {
		this.context = context;
		this.callback = callback;

	}
	
	public int modifyDeviceName(String deviceID, String deviceName) {
		
		BaseAsyncTask<ModifyDeviceNameResponse> asyncTask = new ModifyDeviceNameTask(this, context, deviceID, deviceName);
		asyncTask.execute();
		
		// The task is started before it is registered, and the returned int is whatever submitTask
		// gives for it.
		return submitTask(asyncTask);
		
	}
	


}
