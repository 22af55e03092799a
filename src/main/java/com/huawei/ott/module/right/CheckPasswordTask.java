/*
 * Task that verifies a PIN entered during a rights check and routes the result back into
 * RightProcessor. call sends the password, with the processor state's extraInfo as its type, and
 * onSuccess passes the response to handleResponse. A correct PIN either continues to subscription
 * or clears parental control and reruns checkRight. A rejected PIN shows the error and opens the
 * PIN dialog again, and an exception ends the check as failed.
 */
package com.huawei.ott.module.right;

import android.content.Context;

import com.huawei.ott.module.base.errorcode.TaskRegistry;
import com.huawei.ott.module.errorcode.ErrorCodeUtil;
import com.huawei.ott.module.rightui.RightDialogs;
import com.huawei.ott.sdk.errorcode.ErrorCode;
import com.huawei.ott.sdk.errorcode.ErrorMessage;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.http.BaseAsyncTask;
import com.huawei.ott.vpe.http.VPEService;
import com.huawei.ott.vpe.request.CheckPasswordRequest;
import com.huawei.ott.vpe.response.CheckPasswordResponse;

class CheckPasswordTask extends BaseAsyncTask {

	final RightProcessor processor;
	final String password;

	CheckPasswordTask(RightProcessor processor, Context context,
			String password) {
		super(context);
		this.processor = processor;
		this.password = password;
	}

	@Override
	public Object call() throws Exception {
		return requestCheck();
	}

	@Override
	protected void onSuccess(Object result) {
		handleResponse((CheckPasswordResponse) result);
	}

	public CheckPasswordResponse requestCheck() throws Exception {
		CheckPasswordRequest request = new CheckPasswordRequest();
		request.setPassword(password);
		request.setType(processor.state.getExtraInfo());
		return VPEService.getInstance().checkPassword(request);
	}

	protected void handleResponse(CheckPasswordResponse response) {
		String errorCode = response.getRetCode();
		// checkRight sets extraInfo to "2" on the subscribe path, so a correct PIN there goes
		// straight to subscribing. Any other value, such as the parental-control "3", clears
		// controlled, forces checking and reruns checkRight to reach the next gate.
		if ("0".equals(errorCode)) {
			if (processor.state.getExtraInfo().equals("2")) {
				processor.subscribeAndPlay();
			}else{
				processor.state.setControlled("0");
				RightController.getInstance().setForceCheck(true);
				processor.checkRight();
			}
			
		} else {
			TaskRegistry registry = new TaskRegistry();
			registry.queryErrorCode(response.getErrorCode(),
					response.getMemType());
			// The message is looked up by the response's error code and memType. It is shown as a
			// toast unless ErrorCodeUtil marks the ret code as ignored for that memType.
			ErrorMessage tempCode = ErrorCode.findError("VSP",
					response.getMemType(), response.getErrorCode());
			String message = tempCode.getMessage();
			if (!ErrorCodeUtil.isIgnoredErrorCode(response.getMemType(),
					errorCode)) {
				RightDialogs.showToast(context, message);
			}

			// 密码验证失败后重新弹出密码输入框
			if (processor.state.getExtraInfo().equals("2")) {
				RightDialogs.showPinDialog(processor, context, "");
			}else {
				RightDialogs.showPinDialog(processor, context, "");
			}
			
		}
	}

	@Override
	protected void handleOnException(Exception exception) {
		processor.onRightFail();
		DebugLog.error("RightProcessor", exception);
	}
}
