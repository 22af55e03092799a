package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fields are bound directly, so Jackson reads and writes them even without the setters; unknown
 * keys in the payload are skipped instead of failing.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinDomainTrigger extends BaseTrigger {

    /**
     * Each key name below is matched exactly, including case, so renaming a field leaves the JSON
     * key unchanged.
     */
    @JsonProperty("deviceCerURL")
    private String deviceCerURL;

    @JsonProperty("domainURL")
    private String domainURL;

    @JsonProperty("domainServerID")
    private String domainServerID;

    @JsonProperty("accountID")
    private String accountID;

    /**
     * All five values stay null when the key is absent from the payload.
     */
    @JsonProperty("customData")
    private String customData;

    /**
     * @return the deviceCerURL
     */
    public String getDeviceCerURL() {
        return deviceCerURL;
    }

    /**
     * @param deviceCerURL the deviceCerURL to set
     */
    public void setDeviceCerURL(String deviceCerURL) {
        this.deviceCerURL = deviceCerURL;
    }

    /**
     * @return the domainURL
     */
    public String getDomainURL() {
        return domainURL;
    }

    /**
     * @param domainURL the domainURL to set
     */
    public void setDomainURL(String domainURL) {
        this.domainURL = domainURL;
    }

    /**
     * @return the domainServerID
     */
    public String getDomainServerID() {
        return domainServerID;
    }

    /**
     * @param domainServerID the domainServerID to set
     */
    public void setDomainServerID(String domainServerID) {
        this.domainServerID = domainServerID;
    }

    /**
     * @return the accountID
     */
    public String getAccountID() {
        return accountID;
    }

    /**
     * @param accountID the accountID to set
     */
    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    /**
     * @return the customData
     */
    public String getCustomData() {
        return customData;
    }

    /**
     * @param customData the customData to set
     */
    public void setCustomData(String customData) {
        this.customData = customData;
    }

}
