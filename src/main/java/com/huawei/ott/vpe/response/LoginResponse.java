/*
 * Receives the login reply: Jackson writes each JSON key named in an annotation into the matching
 * private field, and unknown keys are ignored. The fields cover the token and its encryption type,
 * platform code, EPG addresses, version, certificate locations and upgrade server addresses, all
 * kept as raw strings. The getters and setters only read and assign, so no value is parsed or
 * checked here.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse extends BaseResponse
{
    /**
     * The JSON key is spelled "enctytoken" while the field is encryptToken; the annotation is what
     * binds them, so the key text must match the reply exactly.
     */
    @JsonProperty("enctytoken")
    private String encryptToken;
    /**
     * These JSON keys are all lower case, so the annotations, not the camel-case field names,
     * decide which reply keys are read.
     */
    @JsonProperty("encryptiontype")
    private String encryptionType;
    @JsonProperty("platformcode")
    private String platformCode;
    /**
     * Plain address; epgHTTPSURL below holds the separate https address, and either stays null
     * when its key is absent.
     */
    @JsonProperty("epgurl")
    private String epgURL;
    /**
     * version
     */
    @JsonProperty("version")
    private String version;

    /**
     * The https address of the EPG
     */
    @JsonProperty("epghttpsurl")
    private String epgHTTPSURL;

    /**
     * URL to get the root certificate
     */
    @JsonProperty("rootCerAddr")
    private String rootCerAddr;

    /**
     * Root certificate path
     */
    @JsonProperty("rootCerPath")
    private String rootCerPath;

    /**
     * Upgrade server address for IPTV
     */
    @JsonProperty("upgAddr4IPTV")
    private String upgAddr4IPTV;

    /**
     * The upgrade server address for OTT
     */
    @JsonProperty("upgAddr4OTT")
    private String upgAddr4OTT;

    public String getEncryptToken()
    {
        return encryptToken;
    }

    public void setEncryptToken(String encryptToken)
    {
        this.encryptToken = encryptToken;
    }

    public String getEncryptionType()
    {
        return encryptionType;
    }

    public void setEncryptionType(String encryptionType)
    {
        this.encryptionType = encryptionType;
    }

    public String getPlatformCode()
    {
        return platformCode;
    }

    public void setPlatformCode(String platformCode)
    {
        this.platformCode = platformCode;
    }

    public String getEpgURL()
    {
        return epgURL;
    }

    public void setEpgURL(String epgURL)
    {
        this.epgURL = epgURL;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getEpgHTTPSURL()
    {
        return epgHTTPSURL;
    }

    public void setEpgHTTPSURL(String epgHTTPSURL)
    {
        this.epgHTTPSURL = epgHTTPSURL;
    }

    public String getRootCerAddr()
    {
        return rootCerAddr;
    }

    public void setRootCerAddr(String rootCerAddr)
    {
        this.rootCerAddr = rootCerAddr;
    }

    public String getRootCerPath()
    {
        return rootCerPath;
    }

    public void setRootCerPath(String rootCerPath)
    {
        this.rootCerPath = rootCerPath;
    }

    public String getUpgAddr4IPTV()
    {
        return upgAddr4IPTV;
    }

    public void setUpgAddr4IPTV(String upgAddr4IPTV)
    {
        this.upgAddr4IPTV = upgAddr4IPTV;
    }

    public String getUpgAddr4OTT()
    {
        return upgAddr4OTT;
    }

    public void setUpgAddr4OTT(String upgAddr4OTT)
    {
        this.upgAddr4OTT = upgAddr4OTT;
    }

}
