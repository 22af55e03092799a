/*
 * Holds the codes VideoAppClient compares with HTTPResp.getHttpCode, plus a table mapping
 * SSL-related libcurl error codes to readable text for logs.
 */
package com.huawei.ott.vpe.http;

import java.util.HashMap;

public class VideoAppCode {

	public static final int DNS_ANALIZE_FAILURE = 6;
	public static final int CURLE_COULDNT_CONNECT = 7;
	public static final int CURLE_OPERATION_TIMEDOUT = 28;
	public static final int CURL_OK = 200;
	public static final int HTTP_TIME_OUT = 15;
	
	/**
	 * Filled once in the static block and only read afterwards; its key set is exactly what
	 * isSSLCode treats as an SSL failure.
	 */
	private static final HashMap<Integer, String> httpsCodeMap = new HashMap<Integer, String>();
	
	static{
	
		httpsCodeMap.put(51, "CURLE_PEER_FAILED_VERIFICATION: peer's certificate or fingerprint  wasn't verified fine");
		httpsCodeMap.put(54, "CURLE_SSL_ENGINE_SETFAILED: can not set SSL crypto engine as default");
		httpsCodeMap.put(58, "CURLE_SSL_CERTPROBLEM: problem with the local certificate");
		httpsCodeMap.put(59, "CURLE_SSL_CIPHER: couldn't use specified cipher");
		httpsCodeMap.put(60, "CURLE_SSL_CACERT: problem with the CA cert (path?)");
		httpsCodeMap.put(77, "CURLE_SSL_CACERT_BADFILE: could not load CACERT file, missing or wrong format");
	}

	public static boolean isSSLCode(int code){
		return httpsCodeMap.containsKey(code);
	}

	public static String getSSLInfo(int code){
		// For a known code such as 60, gives "SSL certify error, Code = 60, CURL info = " followed
		// by the table text; any other code gives a not-an-https-code message.
		return httpsCodeMap.containsKey(code)?"SSL certify error, Code = "+code +", CURL info = "+httpsCodeMap.get(code)
				         :code + "is not a https error code";
	}
}
