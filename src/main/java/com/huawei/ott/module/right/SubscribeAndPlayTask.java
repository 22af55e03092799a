/*
 * Task that subscribes to the product chosen in RightProcessor and obtains a play URL for the
 * content. requestSubscribe builds the request from processor.product and processor.state, mapping
 * the source type to a content type and business type. On ret code "0", handleResponse marks the
 * content subscribed, stores the URL and reruns checkRight so the remaining gates run. Errors show
 * a notice unless the code is ignored, and exceptions report failure through onRightFail.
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
import com.huawei.ott.vpe.request.SubscribeAndPlayRequest;
import com.huawei.ott.vpe.response.SubscribeAndPlayResponse;

class SubscribeAndPlayTask extends BaseAsyncTask {

	final RightProcessor processor;

	SubscribeAndPlayTask(RightProcessor processor, Context context) {
		super(context);
		this.processor = processor;
	}

	@Override
	public Object call() throws Exception {
		return requestSubscribe();
	}

	@Override
	protected void onSuccess(Object result) {
		handleResponse((SubscribeAndPlayResponse) result);
	}

	public SubscribeAndPlayResponse requestSubscribe() throws Exception {
		SubscribeAndPlayRequest request = new SubscribeAndPlayRequest();
		// processor.product has to be set by selectProduct before this task runs.
		request.setProductId(processor.product.getId());
		request.setContentId(processor.state.getContentId());
		request.setMediaId(processor.state.getMediaId());
		request.setContinueType("0");
		// Source types map as follows: "1" gives VIDEO_VOD/1, "2" gives VIDEO_CHANNEL/2, "3" gives
		// PROGRAM/5, and "4" gives VIDEO_CHANNEL/8 plus begin and end times. Any other source type
		// leaves the content type and business type unset.
		if (processor.state.getSourceType().equals("2")) {
			request.setContentType("VIDEO_CHANNEL");
			request.setBusinessType("2");
		}
		if (processor.state.getSourceType().equals("1")) {
			request.setContentType("VIDEO_VOD");
			request.setBusinessType("1");
		}
		if (processor.state.getSourceType().equals("3")) {
			request.setContentType("PROGRAM");
			request.setBusinessType("5");
		}
		if (processor.state.getSourceType().equals("4")) {
			request.setContentType("VIDEO_CHANNEL");
			request.setBusinessType("8");
			request.setBeginTime(processor.state.getBeginTime());
			request.setEndTime(processor.state.getEndTime());
		}
		return VPEService.getInstance().subscribeAndPlay(request);
	}

	protected void handleResponse(SubscribeAndPlayResponse response) {

		String errorCode = response.getRetCode();
		if ("0".equals(errorCode)) {
			processor.state.setSubscribed("0");
			processor.state.setPlayUrl(response.getPlayURL());
			// With subscribed now "0", checkRight passes the subscription gate and reaches the
			// mobile-data check using the new URL.
			processor.checkRight();
		} else {
			TaskRegistry registry = new TaskRegistry();
			registry.queryErrorCode(errorCode, response.getMemType());
			ErrorMessage tempCode = ErrorCode.findError("VSP", response.getMemType(),
					errorCode);
			String ecode = tempCode.getMessage();
			// An ignored error code ends silently: no dialog appears and resultListener gets no
			// callback.
			if (ErrorCodeUtil.isIgnoredErrorCode(response.getMemType(),
					errorCode)) {
				return;
			}
			RightDialogs.showNoticeDialog(processor, context, ecode);
		}
	}

	@Override
	protected void handleOnException(Exception exception) {
		processor.onRightFail();
		DebugLog.error("RightProcessor", exception);
	}
}
