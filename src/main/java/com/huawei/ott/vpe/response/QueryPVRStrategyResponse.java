package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 消息 : QueryPVRStrategyRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryPVRStrategyResponse extends BaseResponse
{
    /**
     * 获取local get PVR录制的内容类型
     */
    @JsonProperty(value = "recordMode")
    private int recordMode;

    /**
     * 获取local get PVR录制内容可保存的时间类型
     */
    @JsonProperty(value = "recordLengthMode")
    private int recordLengthMode;

    /**
     * 获取local get PVR绝对的保存时间
     */
    @JsonProperty(value = "absolutLength")
    private Integer absolutLength;

    /**
     * 取得字段#
     * @return recordMode 获取local get PVR录制的内容类型
     */
    public int getRecordMode()
    {
        // This is a primitive int, so a missing "recordMode" key reads as 0, and 0 must not be
        // taken as a chosen mode without checking.
        return recordMode;
    }

    /**
     * 设置字段#
     * @param recordMode 获取local get PVR录制的内容类型
     */
    public void setRecordMode(int recordMode)
    {
        this.recordMode = recordMode;
    }

    /**
     * 取得字段#
     * @return recordLengthMode 获取local get PVR录制内容可保存的时间类型
     */
    public int getRecordLengthMode()
    {
        // A missing "recordLengthMode" key likewise reads as 0.
        return recordLengthMode;
    }

    /**
     * 设置字段#
     * @param recordLengthMode 获取local get PVR录制内容可保存的时间类型
     */
    public void setRecordLengthMode(int recordLengthMode)
    {
        this.recordLengthMode = recordLengthMode;
    }

    /**
     * 取得字段#
     * @return absolutLength 获取local get PVR绝对的保存时间
     */
    public Integer getAbsolutLength()
    {
        // Unlike the two mode fields, this is boxed, so it is null when "absolutLength" is absent.
        // Callers must null-check before unboxing to avoid a NullPointerException.
        return absolutLength;
    }

    /**
     * 设置字段#
     * @param absolutLength 获取local get PVR绝对的保存时间
     */
    public void setAbsolutLength(Integer absolutLength)
    {
        // Passing null is allowed and marks the length as unset.
        this.absolutLength = absolutLength;
    }
}
