/*
 * Posts a payload as JSON to the ServerAddress base URL plus a path, then maps the reply to a
 * typed object or throws an exception. A Wraper is built for each call and supplies the message
 * ID, path and response class. These are used in the logs and in the NullResponse check. config
 * only forwards the address, port and encryption flag to HTTPCommunication, while each post is
 * sent to the full URL built from ServerAddress.
 */
package com.huawei.ott.advertisement.service;

import android.os.SystemClock;

import com.huawei.ott.advertisement.ServerAddress;
import com.huawei.ott.sdk.bec.Engine.HTTPResp;
import com.huawei.ott.sdk.bec.HTTPCommunication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.exception.NetworkException;
import com.huawei.ott.vpe.http.HTTPMethod;
import com.huawei.ott.vpe.http.SecurityRedLine;
import com.huawei.ott.vpe.http.VideoAppCode;
import com.huawei.ott.vpe.http.Wraper;
import com.huawei.ott.vpe.response.NullResponse;

/**
 * 广告服务的HTTP客户端
 */
public class AdvertisementClient {
	
	private HTTPCommunication http;
	
	public AdvertisementClient() {
		http = new HTTPCommunication();
	}

	public void config(String address, int port, boolean encrypt) {
		http.config(address, port, encrypt);
	}

	/**
	 * Blocks for the whole round trip. On HTTP 200 it returns the parsed body, or null when the
	 * response class is NullResponse or parsing fails. Any other code throws NetworkException:
	 * H902 for SSL codes, H900 for code 7 and H901 for everything else.
	 */
	@SuppressWarnings("unchecked")
	public <R, P> R sendRequest(String path, Class<R> klass, P payload) {
		
		Wraper.Builder<P, R> builder = new Wraper.Builder<P, R>(klass, path);
		builder.setMethod(HTTPMethod.POST);
		builder.setPayload(payload);
		Wraper<P, R> request = builder.create();
		
		DebugLog.info("AdvertisementClient", "HTTP request: "+ ServerAddress.getBaseUrl() + path + SecurityRedLine.getSafetyMessage(path, "Request", request.toString()));
		
		// elapsedRealtime is monotonic, so the logged KPI duration does not change if the wall
		// clock is adjusted mid-request.
		long beginMillis = SystemClock.elapsedRealtime();
		
		HTTPResp resp = http.post(ServerAddress.getBaseUrl() + path, JsonParse.toJsonString(payload));
		
		long useMillis = SystemClock.elapsedRealtime() - beginMillis;
		DebugLog.error("AdvertisementClient", "KPI time : interface = " + request.getPath() + " && Http network takes time KPI(ms) = " + useMillis);		

		DebugLog.info("AdvertisementClient", "HTTP response:MsgId = " + request.getMsgID() + "|path = " + request.getPath() + "|response class = " + request.getResponseClass().getSimpleName() + "|" + resp.getHttpCode() + "|"	+ SecurityRedLine.getSafetyMessage(path, "Response", resp.getResp()));

		Object rObject = null;
		if (200 == resp.getHttpCode()) {
			if (request.getResponseClass() == NullResponse.class) {
				DebugLog.debug("AdvertisementClient", request.getPath()+ "'s response is NullResponse");
			} else {
				try {
					// Any parse exception is swallowed and rObject stays null, so a body that
					// fails to parse also returns null.
					rObject = JsonParse.toObjectCore(resp.getResp(), klass);
				} catch (Exception jsonEx) {
					//HTTP响应结果解析错误
				}
			}
			return (R) rObject;
		} else {
			// HTTPS的协议错误
			if (VideoAppCode.isSSLCode(resp.getHttpCode())) {
				String msg = VideoAppCode.getSSLInfo(resp.getHttpCode());
				DebugLog.error("AdvertisementClient", msg);
				// BaseAsyncTask2.onException compares the message against this exact text to
				// choose the SSL broadcast, so the two strings must stay identical.
				throw new NetworkException(new Exception(), "H902"+ ": " + "https ssl exception");
			}
			if (7 == resp.getHttpCode()) {
				throw new NetworkException("H900" + ": " + "network no connected");
			} else {
				throw new NetworkException("H901" + ": " + "network exception");
			}
		}
	}

}
