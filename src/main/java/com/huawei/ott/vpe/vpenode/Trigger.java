package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Trigger Bean
 */
public class Trigger extends Metadata {

    /**
     * The declared type is BaseTrigger, so a subclass such as JoinDomainTrigger is created only if
     * BaseTrigger's own Jackson type setup picks it; otherwise its extra fields are dropped.
     */
    @JsonProperty("triggerDetail")
    private BaseTrigger triggerDetail;

    /**
     * triggerType is a plain String and does not by itself choose the detail class.
     */
    @JsonProperty("triggerType")
    private String triggerType;

    /**
     * @return the triggerDetail
     */
    public BaseTrigger getTriggerDetail() {
        return triggerDetail;
    }

    /**
     * @param triggerDetail the triggerDetail to set
     */
    public void setTriggerDetail(BaseTrigger triggerDetail) {
        this.triggerDetail = triggerDetail;
    }

    /**
     * @return the triggerType
     */
    public String getTriggerType() {
        return triggerType;
    }

    /**
     * @param triggerType the triggerType to set
     */
    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

}
