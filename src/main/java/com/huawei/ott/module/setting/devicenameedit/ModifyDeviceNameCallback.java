/*
 * Receives the outcome of a device-name change request: success, a failed server response, or an
 * exception.
 */
package com.huawei.ott.module.setting.devicenameedit;

import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.vpe.response.ModifyDeviceNameResponse;

public interface ModifyDeviceNameCallback {
	
	
	void onModifyDeviceNameSuccess();
	/**
	 * The response may be null, and errorMessage is then a new empty ErrorMessage.
	 */
	void onModifyDeviceNameFail(ErrorMessage errorMessage, ModifyDeviceNameResponse response);
	void onModifyDeviceNameException();

}
