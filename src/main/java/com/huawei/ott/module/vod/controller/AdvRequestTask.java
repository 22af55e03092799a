/*
 * Task that sends one ad request and reports back to the AdvController that built it. fetchAdv
 * copies the constructor values into a GetAdvRequest and calls the controller's
 * AdvertisementService. On a non-null AdConfig, onResult delivers the items through the controller
 * and resets the shared retry count. onFailure increments that count, records the time, notifies
 * the view and cancels the controller's registered task. That count and time drive the
 * controller's back-off.
 */
package com.huawei.ott.module.vod.controller;

import android.content.Context;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.service.BaseAsyncTask2;
import com.huawei.ott.advertisement.request.GetAdvRequest;
import com.huawei.ott.ads.AdConfig;
import com.huawei.ott.module.service.NtpTimeService;

class AdvRequestTask extends BaseAsyncTask2 {

    final AdvController controller;

	final String vodId ;
	final String spId;
	final String mediaType;
	final String sourceId;
	final String bitrateId;
	final String languageId;
	final String ageLevel;
	final String drmCode;
	final long startTime;

	AdvRequestTask(AdvController controller, Context context,String vodId,String spId,String mediaType,String sourceId,
			String bitrateId, String languageId, String ageLevel,
			String drmCode, long startTime) {
		super(context);
		this.controller = controller;
		this.vodId =vodId;
		this.spId = spId;
		this.mediaType = mediaType;
		this.sourceId = sourceId;
		this.bitrateId	= bitrateId;
		this.languageId = languageId;
		this.ageLevel = ageLevel;
		this.drmCode = drmCode;
		this.startTime = startTime;
	}

	@Override
	public Object call() throws Exception {
		return fetchAdv();
	}

	@Override
    protected void onSuccess(Object result) {
	    onResult((AdConfig) result);
    }

    /**
	 * 请求广告平台。
	 *
	 */
	public AdConfig fetchAdv() throws Exception {
		
		// Each optional value is set only when non-null, under the setter it is mapped to: vodId
		// as session id, spId as adv id, mediaType as category id, and so on down to drmCode as
		// channel id.
		GetAdvRequest request = new GetAdvRequest();
		if (null != vodId) {
			request.setSessionId(vodId);
		}
		if (null != spId) {
			request.setAdvId(spId);
		}
		if (null != mediaType) {
			request.setCategoryId(mediaType);
		}
		if (null != sourceId) {
			request.setContentId(sourceId);
		}
		if (null != bitrateId) {
			request.setVodType(bitrateId);
		}
		if (null != languageId) {
			request.setFormat(languageId);
		}
		if (null != ageLevel) {
			request.setFolderContentId(ageLevel);
		}
		if (null != drmCode) {
			request.setChannelId(drmCode);
		}
		// Profile, subscriber and terminal fields come from the controller and are always set.
		request.setProfileId(controller.profileId);
		request.setSubscriberId(controller.subscribeId);
		request.setReqNum(startTime);
		request.setTerminalType(controller.deviceType);
		request.setTerminalVendor(controller.deviceModel);
		
		return this.controller.requestManager.getAdv(request);

	}

	/**
	 * A null config delivers nothing and leaves the retry count unchanged.
	 */
	protected void onResult(AdConfig adConfig) {
		if (null != adConfig) {
			this.controller.deliverAdv(adConfig.getAdvItems(), adConfig.getCheckInterval());
			OTTApplication.getInstance().setRetryCount(0);
		}
	}

	@Override
	protected void onFailure(Exception e) {
		// Each failure adds one to the application-wide count and stamps the time; at 5,
		// AdvController.executeAdvRequest blocks further requests for ten minutes.
		int cnt = OTTApplication.getInstance().getRetryCount();
		++cnt;
		OTTApplication.getInstance().setRetryCount(cnt);
		OTTApplication.getInstance().setLastTime(NtpTimeService.getCurrentTime());
		this.controller.advView.getAdvFail();
		this.controller.cancelTask(this.controller.requestType);
    }
}
