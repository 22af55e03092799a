package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The response parameter of service Get EULA Info
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class EULAInfo extends BaseResponse {

	/**
	 * Each field binds to the key named in its annotation, so getEULAId still reads the eulaId
	 * key.
	 */
	@JsonProperty("eulaId")
	private String eulaId;

	/**
	 * validTime and signedTime are kept as raw strings; nothing here parses or checks their
	 * format.
	 */
	@JsonProperty("validTime")
	private String validTime;

	/**
	 * fileURL is stored exactly as received.
	 */
	@JsonProperty("fileURL")
	private String fileURL;

	/**
	 * version is text: compared as strings, "10" sorts before "9", so parse it before ordering.
	 */
	@JsonProperty("version")
	private String version;

	@JsonProperty("signedTime")
	private String signedTime;

	/**
	 * Get the value of eulaId
	 * 
	 * @return
	 */
	public String getEULAId() {
		return eulaId;
	}

	/**
	 * Set the value of eulaId
	 * 
	 * @param eulaId
	 */
	public void setEULAId(String eulaId) {
		this.eulaId = eulaId;
	}

	/**
	 * Get the value of validTime
	 * 
	 * @return
	 */
	public String getValidTime() {
		return validTime;
	}

	/**
	 * Set the value of validTime
	 * 
	 * @param validTime
	 */
	public void setValidTime(String validTime) {
		this.validTime = validTime;
	}

	/**
	 * Get the value of fileURL
	 * 
	 * @return
	 */
	public String getFileURL() {
		return fileURL;
	}

	/**
	 * Set the value of fileURL
	 * 
	 * @param fileURL
	 */
	public void setFileURL(String fileURL) {
		this.fileURL = fileURL;
	}

	/**
	 * Get the value of version
	 * 
	 * @return
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Set the value of version
	 * 
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Get the value of signedTime
	 * 
	 * @return
	 */
	public String getSignedTime() {
		return signedTime;
	}

	/**
	 * Set the value of signedTime
	 * 
	 * @param signedTime
	 */
	public void setSignedTime(String signedTime) {
		this.signedTime = signedTime;
	}

}
