/*
 * Sends one device-name change request and turns its outcome into a call on the owning
 * controller's callback. call builds the request from the id and name given at construction and
 * sends it through VPEService. onSuccess hands the response to handleResponse, which separates
 * server-side failures from success, while handleOnException covers thrown errors.
 */
package com.huawei.ott.module.setting.devicenameedit;

import android.content.Context;

import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.ModifyDeviceNameRequest;
import com.huawei.ott.vpe.response.ModifyDeviceNameResponse;

class ModifyDeviceNameTask extends BaseAsyncTask {

	final ModifyDeviceNameController controller;

	final String deviceId;

	final String deviceName;

	ModifyDeviceNameTask(ModifyDeviceNameController controller, Context context, String deviceId, String deviceName) {

		super(context);
		this.controller = controller;
		this.deviceId = deviceId;
		this.deviceName = deviceName;
	}

	@Override
	public Object call() throws Exception {

		return this.requestModifyDeviceName();
	}

	@Override
	protected void onSuccess(Object result) {

		handleResponse((ModifyDeviceNameResponse) result);
	}

	public ModifyDeviceNameResponse requestModifyDeviceName() throws Exception {

		ModifyDeviceNameRequest request = new ModifyDeviceNameRequest();
		request.setDeviceId(deviceId);
		request.setDeviceName(deviceName);
		return VPEService.getInstance().modifyDeviceName(request);
	}

	protected void handleResponse(ModifyDeviceNameResponse response) {

		// A null response and a response whose isSuccess is false are both treated as failure.
		if ((null == response) || !response.isSuccess()) {

			if (null != response) {

				// Runs before the failure callback, using the response's return code and member
				// type.
				controller.queryErrorCode(response.getRetCode(), response.getMemType());
			}
			// With a response, the error is looked up under the VSP category by member type and
			// return code. Without one, an empty ErrorMessage is sent and the null response is
			// passed along unchanged.
			controller.callback.onModifyDeviceNameFail((null != response) ? ErrorCode.findError(
					"VSP", response.getMemType(), response.getRetCode())
					: new ErrorMessage(), response);

		} else {

			controller.callback.onModifyDeviceNameSuccess();

		}
	}

	@Override
	protected void handleOnException(Exception e) {

		DebugLog.warn("SettingsController", "modifyDeviceName()-->onException()");
		DebugLog.error("SettingsController", e);
		controller.callback.onModifyDeviceNameException();
	}

}
