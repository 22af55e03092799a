/*
 * Sends requests over the shared HTTPCommunication instance and turns each reply into a typed
 * response or an exception. login tries the configured primary and then spare EDS URL with GET,
 * moving on after a failure and rethrowing only from the last URL. Both post variants build a
 * Wraper for the method name, take the URL from the inherited getUrl, and post the payload as
 * JSON. A 200 reply is parsed after a session-expiry check, unless NullResponse is expected; SSL,
 * connect, resolve and all other codes become NetworkException.
 */
package com.huawei.ott.vpe.http;

import android.os.SystemClock;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.huawei.ott.sdk.bec.Engine.HTTPResp;
import com.huawei.ott.sdk.bec.HTTPCommunication;
import com.huawei.ott.sdk.ottutil.android.DebugLog;
import com.huawei.ott.vpe.config.ConfigUtil;
import com.huawei.ott.vpe.exception.HuaweiClientException;
import com.huawei.ott.vpe.exception.NetworkException;
import com.huawei.ott.vpe.exception.SessionExpiredException;
import com.huawei.ott.vpe.json.JsonParse;
import com.huawei.ott.vpe.response.NullResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class VideoAppClient extends BaseClient{

	private static final String TAG = VideoAppClient.class.getSimpleName();

	public VideoAppClient(SessionService session) {
		super(session);
	}

	@Override
	public <R> R login(String methodName, Class<R> responseCls,
			List<NameValuePair> params) throws HuaweiClientException,
			NetworkException, SessionExpiredException {
		
		// The primary is added before the spare, so the spare is tried only after the primary
		// fails; an empty or null value is skipped.
		String edsURL = ConfigUtil.getConfig(SessionService.getAppContext()).getEdsURL();
		String sparedEdsURL = ConfigUtil.getConfig(SessionService.getAppContext()).getSparedEdsURL();
		List<String> urls = new ArrayList<String>();
		if(!TextUtils.isEmpty(edsURL)){
			urls.add(edsURL);
		}
		if(!TextUtils.isEmpty(sparedEdsURL)){
			urls.add(sparedEdsURL);
		}
		// A failure at index i falls through to the next URL unless i is the last index. For
		// example, with both URLs set, code 7 on the primary throws NetworkException, the catch
		// below swallows it at i = 0, and the spare is tried at i = 1; with one URL, i = 0 is
		// already last and the exception reaches the caller.
		for(int i = 0; i< urls.size(); i++){
			try{
				Wraper.Builder<Object, R> builder = new Wraper.Builder<Object, R>(responseCls, methodName);
				builder.setMethod(HTTPMethod.GET);
				builder.setParams(params);
				builder.setPath(urls.get(i));
				DebugLog.info(TAG, "HTTP request: " + urls.get(i));
				HTTPResp resp = HTTPCommunication.getInstance().get(urls.get(i), "");
				DebugLog.info(TAG, "HTTP response : loginResponse|return code = "+resp.getHttpCode()+"|"+resp.getResp());
				// getHttpCode is compared both with HTTP status 200 and with libcurl error numbers
				// such as 7 and 6, so this one value decides success or which failure.
				if(VideoAppCode.CURL_OK == resp.getHttpCode()){
					return JsonParse.toObjectCore(resp.getResp(), responseCls);
				}else if(VideoAppCode.CURLE_COULDNT_CONNECT == resp.getHttpCode()){
					// connecting to a host failed
					throw new NetworkException("H900: network no connected");
				}else if(VideoAppCode.DNS_ANALIZE_FAILURE == resp.getHttpCode()){
					DebugLog.error(TAG, "DNS analize failure.");
					throw new NetworkException("network exception" );
				}else{
					throw new NetworkException("network exception" );
				}	
			} catch (JsonMappingException e) {					
				DebugLog.warn(TAG, "Json parse exception.");
				throw new HuaweiClientException(e);
			} catch (HuaweiClientException e) {
				if(i == urls.size() -1){
					throw e;	
				}
			} catch (NetworkException e) {
				if(i == urls.size() -1){
					throw e;	
				}	
			} catch (SessionExpiredException e) {
				if(i == urls.size() -1){
					throw e;	
				}
			}			
		}
		// Reached only when both URLs are empty, since on the last index every path either returns
		// or throws.
		return null;
	}

	@Override
	public <R, P> R post(String methodName, Class<R> responseClass,
			P payload) throws HuaweiClientException, NetworkException, SessionExpiredException {

		Wraper.Builder<P, R> builder = new Wraper.Builder<P, R>(responseClass, methodName);
		builder.setMethod(HTTPMethod.POST);
		builder.setPayload(payload);
		// These two names are served under /EPG/JSON/ instead of the namespace path set by the
		// Builder constructor; for example "QueryErrorCode" becomes "/EPG/JSON/QueryErrorCode".
		if(methodName.contains("QueryErrorCode") || methodName.contains("AllChannel")){
			builder.setPath("/EPG/JSON/" + methodName);
		}
		Wraper<P, R> wraper = builder.create();
		String url = getUrl(builder.create());
		DebugLog.info(TAG, "HTTP request: "+url + SecurityRedLine.getSafetyMessage(methodName, "Request", wraper.toString()));
		// elapsedRealtime is monotonic, so rtt covers only the post call and is unaffected by
		// wall-clock changes.
		long startTime = SystemClock.elapsedRealtime(); 	
		HTTPResp resp = HTTPCommunication.getInstance().post(url, JsonParse.toJsonString(payload));
		long rtt = SystemClock.elapsedRealtime() - startTime;
		DebugLog.error(TAG, "KPI time : interface = " +wraper.getPath() +" && Http network takes time KPI(ms) = "+ rtt);
		DebugLog.info(TAG, "HTTP response："
				+ "MsgId = "+wraper.getMsgID()
				+"|path = "+wraper.getPath()
				+"|response class = "+wraper.getResponseClass().getSimpleName()
				+"|"+resp.getHttpCode()+"|"+SecurityRedLine.getSafetyMessage(methodName, "Response", resp.getResp()));
		
		if(VideoAppCode.CURL_OK == resp.getHttpCode()){
			// A NullResponse class means no body is expected: the reply is neither checked nor
			// parsed, and null is returned.
			if(wraper.getResponseClass() == NullResponse.class){
				DebugLog.debug(TAG, wraper.getPath() + "'s response is NullResponse");
				return null;
			}else
				try {
					// Runs on the raw body before parsing, so an expired session is reported
					// instead of a parsed result.
					checkSessionExpired(resp.getResp());
					R r = JsonParse.toObjectCore(resp.getResp(), responseClass);
					setResponseMemType(r, wraper);
					return r;
				} catch (JsonMappingException e) {
					DebugLog.warn(TAG, "throw JsonMappingException()");
					throw new HuaweiClientException(e);
				} catch (SessionExpiredException e) {
					throw e;
				}catch (Exception e){
					DebugLog.warn(TAG, "throw HuaweiClientException()");
					throw new HuaweiClientException(e);
				}
		}else if(VideoAppCode.isSSLCode(resp.getHttpCode())){
			DebugLog.error(TAG, VideoAppCode.getSSLInfo(resp.getHttpCode()));
			throw new NetworkException(new Exception(),"H902: https ssl exception");
		}else if(VideoAppCode.CURLE_COULDNT_CONNECT == resp.getHttpCode()){
			// connecting to a host failed
			throw new NetworkException("H900: network no connected");
		}else if(VideoAppCode.DNS_ANALIZE_FAILURE == resp.getHttpCode()){
			DebugLog.error(TAG, "DNS analize failure.");
			throw new NetworkException("network exception" );
		}else
			throw new NetworkException("H901: network exception");
	}

	/**
	 * Same flow as the post above, but the timeout is passed to HTTPCommunication, the /EPG/JSON/
	 * path override is not applied and no round-trip time is logged.
	 */
	@Override
	public <R, P> R post(String methodName, Class<R> responseClass,
			P payload, int timeout) throws HuaweiClientException, NetworkException,
			SessionExpiredException {
		
		Wraper.Builder<P, R> builder = new Wraper.Builder<P, R>(responseClass, methodName);
		builder.setMethod(HTTPMethod.POST);
		builder.setPayload(payload);
		Wraper<P, R> wraper = builder.create();
		String url = getUrl(builder.create());
		DebugLog.info(TAG, "HTTP request: "+url + SecurityRedLine.getSafetyMessage(methodName, "Request", wraper.toString()));
				
		HTTPResp resp = HTTPCommunication.getInstance().post(url, JsonParse.toJsonString(payload), timeout);
		
		DebugLog.info(TAG, "HTTP response："
				+ "MsgId = "+wraper.getMsgID()
				+"|path = "+wraper.getPath()
				+"|response class = "+wraper.getResponseClass().getSimpleName()
				+"|"+resp.getHttpCode()+"|"+SecurityRedLine.getSafetyMessage(methodName, "Response", resp.getResp()));
		
		if(VideoAppCode.CURL_OK == resp.getHttpCode()){
			if(wraper.getResponseClass() == NullResponse.class){
				DebugLog.debug(TAG, wraper.getPath() + "'s response is NullResponse");
				return null;
			}else
				try {										
					checkSessionExpired(resp.getResp());					
					R r = JsonParse.toObjectCore(resp.getResp(), responseClass);
					setResponseMemType(r, wraper);
					return r;
				} catch (JsonMappingException e) {
					DebugLog.warn(TAG, "throw JsonMappingException()");
					throw new HuaweiClientException(e);
				} catch (SessionExpiredException e) {
					throw e;
				}catch (Exception e){
					DebugLog.warn(TAG, "throw HuaweiClientException()");
					throw new HuaweiClientException(e);
				}
		}else if(VideoAppCode.isSSLCode(resp.getHttpCode())){
			DebugLog.error(TAG, VideoAppCode.getSSLInfo(resp.getHttpCode()));
			throw new NetworkException(new Exception(),"H902: https ssl exception");
		}else if(VideoAppCode.CURLE_COULDNT_CONNECT == resp.getHttpCode()){
			// connecting to a host failed
			throw new NetworkException("H900: network no connected");
		}else if(VideoAppCode.DNS_ANALIZE_FAILURE == resp.getHttpCode()){
			DebugLog.error(TAG, "DNS analize failure.");
			throw new NetworkException("network exception" );
		}else
			throw new NetworkException("H901: network exception");
	}


}
