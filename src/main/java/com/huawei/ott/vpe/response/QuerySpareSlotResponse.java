package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 消息 : QuerySpareSlotRequest应答消息
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuerySpareSlotResponse extends BaseMessageResponse
{
    /**
     * 获取local get 和 server set 返回剩余槽位数
     */
    @JsonProperty(value = "spareNumber")
    private int spareNumber = 0;

    /**
     * 取得字段#
     * @return spareNumber 获取local get 和 server set 返回剩余槽位数
     */
    public int getSpareNumber()
    {
        // The field is initialised to 0. This getter returns 0 unless
        // reflection-based binding has written the field.
        return this.spareNumber;
    }

}
