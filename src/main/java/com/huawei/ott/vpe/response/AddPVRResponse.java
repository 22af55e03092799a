/*
 * Parses the reply to a PVR task add. Besides the inherited return code and message, it carries
 * content and product restriction conditions, the tasks that conflict with the new one, and the ID
 * of the created task. Unknown JSON keys are ignored, and a key missing from the reply leaves its
 * field null. Callers judge the outcome by comparing getRetCode() with the retCode constants.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMCondition;
import com.huawei.ott.vpe.memnode.MEMPVRTask;

import java.util.List;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddPVRResponse extends BaseMessageResponse {
	/**
	 * 内容限制信息
	 */
	@JsonProperty("contentRestriction")
	private List<MEMCondition> contentRestriction;

	/**
	 * 产品限制信息
	 */
	@JsonProperty("productRestriction")
	private List<MEMCondition> productRestriction;

	/**
	 * 冲突任务列表
	 */
	@JsonProperty("conflictTasks")
	private List<MEMPVRTask> conflictTasks;

	/**
	 * PVR Task ID
	 */
	@JsonProperty("pvrId")
	private String pvrId;

	public List<MEMCondition> getContentRestriction() {
		return contentRestriction;
	}

	public void setContentRestriction(List<MEMCondition> contentRestriction) {
		this.contentRestriction = contentRestriction;
	}

	public List<MEMCondition> getProductRestriction() {
		return productRestriction;
	}

	public void setProductRestriction(List<MEMCondition> productRestriction) {
		this.productRestriction = productRestriction;
	}

	/**
	 * Conflicting tasks keep the order of the reply's array, and the list is null when the key is
	 * absent.
	 */
	public List<MEMPVRTask> getConflictTasks() {
		return conflictTasks;
	}

	public void setConflictTasks(List<MEMPVRTask> conflictTasks) {
		this.conflictTasks = conflictTasks;
	}

	public String getPVRId() {
		return pvrId;
	}

	public void setPVRId(String pvrId) {
		this.pvrId = pvrId;
	}

	/**
	 * Values are decimal strings, so they match getRetCode() directly, because it turns any
	 * 0x-prefixed code into decimal. ARG_INCORRECT and CONTENT_UNEXIST have the same values as in
	 * AddBookmarkResponse.RetCode.
	 */
	public interface retCode {
		String ARG_INCORRECT = "83886081";
		String CHANNNEL_UNSUPPORT_CPVR = "85983286";
		String CHANNNEL_UNSUPPORT_NPVR = "85983285";
		String COMMUNICATION_TIMEOUT = "87097346";
		String CONCURRENT_TASK_UP_LIMIT = "85983288";
		String CONTENT_UNEXIST = "85983252";
		String DB_ERROR = "83886082";
		String DEVICE_ID_UNEXIST = "85983243";
		String DEVICE_ILLEGAL = "85983240";
		String INNER_EXCEPTION = "87097345";
		String NPVR_LACK_SPACE = "85983274";
		String NPVR_LACK_SPACE_EXT = "85983282";
		String PROGRAM_UNSUBSCRIBE_NPVR = "85983305";
		String RECORDING_EXIST = "85983281";
		String SUCCESS = "0";
		String USER_UNSUBSCRIBE_NPVR = "85983287";
		String USER_WRONG = "85983233";
	}
}
