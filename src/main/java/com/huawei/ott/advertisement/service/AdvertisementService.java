/*
 * Lazily created singleton that forwards typed requests to one shared AdvertisementClient. getAdv
 * posts to /GetAdv and expects an AdConfig; advReport posts to /AdvReport and expects an AdItem.
 */
package com.huawei.ott.advertisement.service;

import com.huawei.ott.advertisement.request.AdvReportRequest;
import com.huawei.ott.advertisement.request.GetAdvRequest;
import com.huawei.ott.ads.AdConfig;
import com.huawei.ott.ads.AdItem;

/**
 * 广告服务的客户端业务逻辑实现
 */
public class AdvertisementService {

	private static AdvertisementService instance = null;

	private static AdvertisementClient client;

	/**
	 * The client is created together with the instance, so config and the request methods depend
	 * on getInstance having run first.
	 */
	public synchronized static AdvertisementService getInstance() {
		if (instance == null) {
			instance = new AdvertisementService();
			client = new AdvertisementClient();
		}
		return instance;
	}

	public void config(String address, int port, boolean encrypt) {
		client.config(address, port, encrypt);
	}
	
	/**
	 * 获取广告信息
	 */
	public AdConfig getAdv(GetAdvRequest request) {
		AdConfig adconfig = client.sendRequest("/GetAdv", AdConfig.class, request);
		return adconfig;
	}
	
	/**
	 * 广告信息上报
	 */
	public AdItem advReport(AdvReportRequest request) {
		AdItem adItem = client.sendRequest("/AdvReport", AdItem.class, request);
		return adItem;
	}

}
