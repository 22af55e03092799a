/*
 * Parses the reply to a profile change into three integers, taken from the keys updatePeriod,
 * updateTimes and remainDays, on top of the base message response.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyProfileResponse extends BaseMessageResponse
{

    /**
     * All three are primitives, so a key missing from the reply leaves 0, which looks the same as
     * a value of 0 sent in the reply.
     */
    @JsonProperty("updatePeriod")
    private int updatePeriod;

    @JsonProperty("updateTimes")
    private int updateTimes;

    @JsonProperty("remainDays")
    private int remainDays;

    public int getUpdatePeriod()
    {
        return updatePeriod;
    }

    public void setUpdatePeriod(int updatePeriod)
    {
        this.updatePeriod = updatePeriod;
    }

    public int getUpdateTimes()
    {
        return updateTimes;
    }

    public void setUpdateTimes(int updateTimes)
    {
        this.updateTimes = updateTimes;
    }

    public int getRemainDays()
    {
        return remainDays;
    }

    public void setRemainDays(int remainDays)
    {
        this.remainDays = remainDays;
    }

}
