package com.huawei.ott.vpe.http;

import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.json.JsonParse;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Request description produced by Wraper$Builder; its fields are package-private and set only by
 * create().
 */
public class Wraper<P, R> {
	
	/**
	 * Fixed when the class loads; it selects the PAD or PHONE path segment for all requests.
	 */
	static String nameSpace = DeviceInfo.isPad() ? "VPE/PAD" : "VPE/PHONE";
	
	public static final int RESPONSE_XML = 0;
	public static final int RESPONSE_JSON = 1;
	public static final int RESPONSE_OTHER = 2;

	private static final String NEW_LINE = System.getProperty("line.separator");

	/**
	 * Each instance takes a new sequence value, so two create() calls on one builder give
	 * different IDs.
	 */
	private final String msgID = IntSequence.getInstance().generateSequence();
	String path;
	HTTPMethod method;
	P payload;
	int payloadFormat;
	int responseFormat;
	Class<R> responseClass;
	List<NameValuePair> params;
	String message;

	public String getMsgID() {
		return this.msgID;
	}

	public String getPath() {
		return this.path;
	}

	public HTTPMethod getMethod() {
		return method;
	}

	public P getPayload() {
		return this.payload;
	}

	public int getPayloadFormat() {
		return payloadFormat;
	}

	public int getResponseFormat() {
		return responseFormat;
	}

	public Class<R> getResponseClass() {
		return responseClass;
	}

	public List<NameValuePair> getParams() {
		return params;
	}
	
	public String getMessage(){
		return message;
	}
	
	public boolean isLogin() {
		// Throws NullPointerException if path is null, which can happen when setPath was given
		// null; isLogout and isAuthenticate behave the same.
		return path.contains("/JSON/Login");
	}
	
	public boolean isLogout() {
		return path.contains("/" + nameSpace + "/Logout");
	}

	public boolean isAuthenticate() {
		return path.contains("/" + nameSpace + "/Authenticate");
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("  |msgId = " + getMsgID());
		sb.append(" |method = " + getMethod());
		if (payload != null) {
			final Class<?> payloadCls = payload.getClass();
			sb.append(" |request class = " + payloadCls.getSimpleName());
			final String json = JsonParse.toJsonString(payload);		
			sb.append(" |request body = " + json);
		}
		sb.append(" |response class = " + getResponseClass());
		return sb.toString();
	}

}
