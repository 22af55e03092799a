/*
 * Holds one process-wide base URL, read and written under the class lock, that request paths get
 * appended to.
 */
package com.huawei.ott.advertisement;

/**
 * HTTP服务地址信息
 */
public class ServerAddress {

	private static String baseUrl = "";

	public static synchronized String getBaseUrl() {
		return baseUrl;
	}

	public static synchronized void setBaseUrl(String baseUrl) {
		ServerAddress.baseUrl = baseUrl;
	}

}
