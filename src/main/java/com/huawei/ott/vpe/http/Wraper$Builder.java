package com.huawei.ott.vpe.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Mutable builder for Wraper; it defaults to a POST with JSON payload and response and an empty
 * parameter list.
 */
public class Wraper$Builder<P, R> {

	private HTTPMethod method = HTTPMethod.POST;
	private P payload = null;
	private int payloadFormat = Wraper.RESPONSE_JSON;
	private int responseFormat = Wraper.RESPONSE_JSON;
	private final Class<R> responseClass;
	private String path;
	private List<NameValuePair> params = new ArrayList<NameValuePair>();
	private String message = null;

	/**
	 * An empty path means the caller must call setPath before create for the request to have a
	 * target.
	 */
	public Wraper$Builder(Class<R> responseClass) {
		this.responseClass = responseClass;
		this.path = "";
	}

	public Wraper$Builder(Class<R> responseClass, String method) {
		this.responseClass = responseClass;
		// Example: method "Login" on a phone gives "/EPG/VPE/PHONE/Login".
		this.path = "/EPG/" + Wraper.nameSpace + "/" + method;
	}

	public Wraper$Builder<P, R> setMethod(HTTPMethod method) {
		this.method = method;
		return this;
	}

	public Wraper$Builder<P, R> setPayload(P payload) {
		this.payload = payload;
		return this;
	}

	public Wraper$Builder<P, R> setPayloadFormat(int payloadFormat) {
		this.payloadFormat = payloadFormat;
		return this;
	}

	public Wraper$Builder<P, R> setResponseFormat(int responseFormat) {
		this.responseFormat = responseFormat;
		return this;
	}

	public Wraper$Builder<P, R> setParams(List<NameValuePair> params) {
		// Keeps the caller's list, so a later addParam also changes that list; a null list makes
		// addParam throw.
		this.params = params;
		return this;
	}

	public Wraper$Builder<P, R> addParam(String key, Object value) {
		// Values are stored as String.valueOf, so a null value becomes the text "null".
		params.add(new BasicNameValuePair(key, String.valueOf(value)));
		return this;
	}

	public Wraper$Builder<P, R> addMessage(String message) {
		this.message = message;
		return this;
	}

	public Wraper$Builder<P, R> setPath(String path) {
		this.path = path;
		return this;
	}

	/**
	 * Each call makes a new Wraper with a fresh msgID, but all of them share the same params list
	 * and payload.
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
