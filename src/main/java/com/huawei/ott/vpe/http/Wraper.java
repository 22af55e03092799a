/*
 * Describes one request: path, HTTP method, payload, payload and response formats, response class,
 * query parameters and a message. Builder starts from defaults (POST, JSON formats, an empty
 * parameter list) and derives the path from the method name and the device namespace; create
 * copies its settings into a new Wraper. Each Wraper takes a fresh sequence id when constructed,
 * and its path alone decides isLogin, isLogout and isAuthenticate.
 */
package com.huawei.ott.vpe.http;

import com.huawei.ott.sdk.ottutil.android.DeviceInfo;
import com.huawei.ott.vpe.json.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Request description produced by Wraper.Builder; its fields are package-private and set only by
 * create().
 */
public class Wraper<P, R> {
	
	/**
	 * Computed once at class load; the same value builds default paths and is used by isLogout and
	 * isAuthenticate, so those checks match only paths built for this device type.
	 */
	static String nameSpace = DeviceInfo.isPad() ? "VPE/PAD" : "VPE/PHONE";
	
	public static final int RESPONSE_XML = 0;
	public static final int RESPONSE_JSON = 1;
	public static final int RESPONSE_OTHER = 2;

	private static final String NEW_LINE = System.getProperty("line.separator");

	/**
	 * Set at construction, so every create() call yields a distinct id even for identical
	 * settings.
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
		// Matches any path containing "/JSON/Login", such as "/EPG/JSON/Login", but not the
		// namespace form "/EPG/VPE/PHONE/Login"; path must be non-null, which both constructors
		// ensure unless setPath(null) is called.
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
		// Without a payload the request class and body are left out of the text.
		if (payload != null) {
			final Class<?> payloadCls = payload.getClass();
			sb.append(" |request class = " + payloadCls.getSimpleName());
			final String json = JsonParse.toJsonString(payload);		
			sb.append(" |request body = " + json);
		}
		sb.append(" |response class = " + getResponseClass());
		return sb.toString();
	}

	public static class Builder<P, R> {

		private HTTPMethod method = HTTPMethod.POST;
		private P payload = null;
		private int payloadFormat = Wraper.RESPONSE_JSON;
		private int responseFormat = Wraper.RESPONSE_JSON;
		private final Class<R> responseClass;
		private String path;
		/**
		 * Starts as a new list so addParam works without setParams; setParams replaces it by
		 * reference, so later addParam calls append to the caller's list.
		 */
		private List<NameValuePair> params = new ArrayList<NameValuePair>();
		private String message = null;

		public Builder(Class<R> responseClass) {
			this.responseClass = responseClass;
			this.path = "";
		}

		public Builder(Class<R> responseClass, String method) {
			this.responseClass = responseClass;
			// For method "Login" on a phone this gives "/EPG/VPE/PHONE/Login".
			this.path = "/EPG/" + Wraper.nameSpace + "/" + method;
		}

		public Builder<P, R> setMethod(HTTPMethod method) {
			this.method = method;
			return this;
		}

		public Builder<P, R> setPayload(P payload) {
			this.payload = payload;
			return this;
		}

		public Builder<P, R> setPayloadFormat(int payloadFormat) {
			this.payloadFormat = payloadFormat;
			return this;
		}

		public Builder<P, R> setResponseFormat(int responseFormat) {
			this.responseFormat = responseFormat;
			return this;
		}

		public Builder<P, R> setParams(List<NameValuePair> params) {
			this.params = params;
			return this;
		}

		public Builder<P, R> addParam(String key, Object value) {
			// String.valueOf turns a null value into the text "null".
			params.add(new BasicNameValuePair(key, String.valueOf(value)));
			return this;
		}

		public Builder<P, R> addMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder<P, R> setPath(String path) {
			this.path = path;
			return this;
		}

		/**
		 * Fields are copied by reference, so the payload and parameter list are shared by the
		 * Builder and every Wraper it creates.
		 */
		public Wraper<P, R> create() {
			Wraper<P, R> wraper = new Wraper<P, R>();
			wraper.path = this.path;
			wraper.method = this.method;
			wraper.payload = this.payload;
			wraper.payloadFormat = this.payloadFormat;
			wraper.responseFormat = this.responseFormat;
			wraper.responseClass = this.responseClass;
			wraper.params = this.params;
			wraper.message = this.message;
			return wraper;
		}
	}
}
