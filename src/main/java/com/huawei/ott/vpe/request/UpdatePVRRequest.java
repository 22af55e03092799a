/*
 * Builds the request to modify an existing recording task identified by pvrId. It carries the new
 * time window, offsets, type, rating, name, delete and watched flags, the set-top-box recording ID
 * and per-sub-task details. Every scalar is a String, flags included, so deleteMode takes "0" or
 * "1" and isWatched does likewise. A caller uses either the two-argument constructor or the empty
 * one and then fills other fields through setters; any field not touched stays null.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMSubPVRTask;

import java.util.List;

public class UpdatePVRRequest extends BaseRequest {

	@JsonProperty(value="pvrId")
	private String pvrId;                   //修改的录播任务ID


	@JsonProperty(value="endTime")
	private String endTime;               //结束时间

	@JsonProperty(value="beginTime")
    private String beginTime;              //开始时间

    @JsonProperty(value="type")
    private String type;                   //PVR类型

    /**
     * Sent under the key "stbPvrId" and accessed through getSTBPVRId and setSTBPVRId, whose casing
     * differs from both the field and the key.
     */
    @JsonProperty(value="stbPvrId")
    private String stbPVRId;               //机顶盒上录制业务ID

    @JsonProperty(value="beginOffset")
    private String beginOffset;            //开始时间点偏移

    @JsonProperty(value="endOffset")
    private String endOffset;              //结束时间点偏移

    @JsonProperty(value="ratingId")
    private String ratingId;               //分级编号

    @JsonProperty(value="deleteMode")
    private String deleteMode;             //0,永久删除;1,转入录制队列

    @JsonProperty(value="isWatched")
    private String isWatched;              //0,未观看,1观看过

    @JsonProperty(value="pvrName")
    private String pvrName;                //录制任务名称

    /**
     * A list of task ID strings; the setter stores the caller's list reference without copying it.
     */
    @JsonProperty(value="checkedTaskIds")
    private List<String> checkedTaskIds;

    @JsonProperty(value="mediaId")
    private String mediaId;                //场景标识

    @JsonProperty(value="deviceId")
    private String deviceId;              //机顶盒编号

    @JsonProperty(value="subTasks")
    private List<MEMSubPVRTask> subTasks;   //录制任务相关信息


	/**
	 * Accessor names use upper-case PVR (getPVRId, setPVRId, getPVRName), while the fields and
	 * JSON keys use pvrId and pvrName.
	 */
	public String getPVRId() {
		return pvrId;
	}

	public void setPVRId(String pvrId) {
		this.pvrId = pvrId;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSTBPVRId() {
        return stbPVRId;
    }

    public void setSTBPVRId(String stbPVRId) {
        this.stbPVRId = stbPVRId;
    }

    public String getBeginOffset() {
        return beginOffset;
    }

    public void setBeginOffset(String beginOffset) {
        this.beginOffset = beginOffset;
    }

    public String getEndOffset() {
        return endOffset;
    }

    public void setEndOffset(String endOffset) {
        this.endOffset = endOffset;
    }

    public String getRatingId() {
        return ratingId;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public String getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(String deleteMode) {
        this.deleteMode = deleteMode;
    }

    public String getIsWatched() {
        return isWatched;
    }

    public void setIsWatched(String isWatched) {
        this.isWatched = isWatched;
    }

    public String getPVRName() {
        return pvrName;
    }

    public void setPVRName(String pvrName) {
        this.pvrName = pvrName;
    }

    public List<String> getCheckedTaskIds() {
        return checkedTaskIds;
    }

    public void setCheckedTaskIds(List<String> checkedTaskIds) {
        this.checkedTaskIds = checkedTaskIds;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<MEMSubPVRTask> getSubTasks() {
        return subTasks;
    }

    public void setSubTasks(List<MEMSubPVRTask> subTasks) {
        this.subTasks = subTasks;
    }

    /**
     * Sets only the task ID and end time; all other fields, including beginTime and subTasks, stay
     * null until they are set.
     */
    public UpdatePVRRequest(String pvrId, String endTime) {
        this.pvrId = pvrId;
        this.endTime = endTime;
    }
    /**
     * Leaves every field null. Declaring the two-argument constructor removes Java's implicit
     * no-arg constructor, so this one restores it.
     */
    public UpdatePVRRequest() {}
}
