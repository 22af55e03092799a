/*
 * Fetches ads for a piece of content. The constructor caches the session's profile id, subscriber
 * id and ad domain, plus the device type. requestAdv runs only when a domain is configured, sets
 * it as the base URL and hands off to executeAdvRequest. That method applies a back-off based on
 * the retry count and last-failure time kept in OTTApplication, which AdvRequestTask updates. The
 * task then calls deliverAdv, which forwards the items to AdvView.showAdv.
 */
package com.huawei.ott.module.vod.controller;

import android.content.Context;

import com.huawei.ott.OTTApplication;
import com.huawei.ott.advertisement.ServerAddress;
import com.huawei.ott.advertisement.service.AdvertisementService;
import com.huawei.ott.advertisement.service.BaseAsyncTask2;
import com.huawei.ott.advertisement.model.AdvItem;
import com.huawei.ott.ads.AdConfig;
import com.huawei.ott.module.service.NtpTimeService;
import com.huawei.ott.module.vod.browse.TaskRegistry;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.http.Session;
import com.huawei.ott.vpe.http.SessionService;

import java.util.List;

/**
 * 此类主要是用来请求广告平台广告中间件获取广告数据。
 *
 */
public class AdvController extends TaskRegistry {
	private  String advRequestUrl = "";

	AdvertisementService requestManager;

	AdvView advView;

	private Context context;

	private SessionService sessionService;

	private Session session;

	int requestType;

	private String advPlatformDomain;
	
	String deviceType = "";
	
	String deviceModel = android.os.Build.MODEL; 
	
	String profileId = "";
	
	String subscribeId = "";
	
	public AdvController(Context context, AdvView advView) {
		super();
		this.context = context;
		this.advView = advView;
		sessionService = SessionService.getInstance();
		session = sessionService.getSession();
		// One id per controller, so every request from this instance is registered under the same
		// id, and AdvRequestTask cancels by it on failure.
		requestType = nextTaskId();
		requestManager = AdvertisementService.getInstance();
		deviceType = DeviceInfo.isPad() ? "AndroidPad" : "AndroidPhone";
		profileId = session.getProfileId();
		subscribeId = session.getSubscribeId();
		// Without a custom config the domain stays null, and requestAdv then sends nothing.
		if (null != session.getCustomConfig()) {
			advPlatformDomain = session.getCustomConfig().getAdvPlatformDomain();
		}
		
	}

	/**
	 * 请求广告接入平台，设定广告的域名和具体接口地址。
	 * 成功获取到广告数据之后调用showAdv来加载某个广告。
	 */
	public void requestAdv(String spId,int spType ,long requestTime, 
			String mediaType,
			String contentId,
			String quality,
			String format,
			String folderContentId,
			String channelId
			) {
		
		DebugLog.info("GetAdvController", "advPlatformUrl = " + advPlatformDomain);
		// A null domain or the value "-1" skips the request with no callback to advView.
		if (null != advPlatformDomain && !advPlatformDomain.equals("-1")) {
			ServerAddress.setBaseUrl(advPlatformDomain);

			// The id from generateRequestId is passed on as the task's first string argument,
			// which fetchAdv sends as the session id.
			advRequestUrl = generateRequestId(context);
			executeAdvRequest(advRequestUrl, spId, spType, requestTime,
					mediaType,
					contentId,
					quality,
					format,
					folderContentId,
					channelId
					);

		} 

	}

	// Skips the request for ten minutes after five consecutive failures
	private void executeAdvRequest(String requestUrl, String spId,int spType,long requestTime, 
			String mediaType,
			String contentId,
			String quality,
			String format,
			String folderContentId,
			String channelId) {
		
		// Only a count of exactly 5 enters this branch. Example: with the last failure at time t,
		// a call at t + 9 minutes calls setGetAdvTag and returns, while at t + 11 minutes (over
		// 600000 ms) the count resets to 0 and the request goes ahead.
		if (OTTApplication.getInstance().getRetryCount() == 5) {
			if (NtpTimeService.getCurrentTime() -OTTApplication.getInstance().getLastTime() < 1000*60*10) {
				this.advView.setGetAdvTag();
				return;
			} else {
				OTTApplication.getInstance().setRetryCount(0);
			}
		}
		
		// Arguments are positional: contentId, quality, format, folderContentId and channelId fill
		// the task's sourceId, bitrateId, languageId, ageLevel and drmCode slots. spType is not
		// passed on.
		BaseAsyncTask2<AdConfig> task = new AdvRequestTask(this,context,requestUrl,spId,mediaType,contentId,quality,format,folderContentId,channelId,requestTime);
		registerTask(requestType, task);
		task.execute();
	}
	
	/**
	 * Called by AdvRequestTask after a successful fetch.
	 */
	void deliverAdv(List<AdvItem> advItems, long checkInterval) {
		advView.showAdv(advItems, checkInterval);
	}
}
