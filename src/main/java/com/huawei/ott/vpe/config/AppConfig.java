package com.huawei.ott.vpe.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The app settings: server addresses, protocol switches, login type, DLNA timings and the
 * version of the bundled resource package. Read and written by ConfigUtil as config.json.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE,
        isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class AppConfig implements ConfigInterface {

    /**
     * Login address of the EDS, e.g. http://host:port/EPG/JSON/Login.
     */
    @JsonProperty("edsURL")
    private String edsURL = "";

    /**
     * Login address tried when the first one fails.
     */
    @JsonProperty("sparedEdsURL")
    private String sparedEdsURL = "";

    /**
     * Address used for HTTPS requests while the session has none.
     */
    @JsonProperty("httpsURL")
    private String httpsURL = "";

    @JsonProperty("useHTTPS")
    private boolean useHTTPS;

    @JsonProperty("verifyCerEnable")
    private boolean verifyCerEnable = true;

    /**
     * True: requests go through the HTTP engine (HTTPCommunication).
     */
    @JsonProperty("useCURL")
    private boolean useCURL;

    /**
     * True: the login authenticator uses the new 3DES form.
     */
    @JsonProperty("new3DES")
    private boolean new3DES;

    /**
     * 0 = subscriber login, 1 = profile login (ConfigActiviy.KEY_SUBSCRIBER / KEY_PROFILE).
     */
    @JsonProperty("loginType")
    private int loginType;

    @JsonProperty("DLNASwipeTimeout")
    private String DLNASwipeTimeout = "";

    @JsonProperty("DLNAGetPositionInterval")
    private String DLNAGetPositionInterval = "";

    @JsonProperty("resourceVersion")
    private float resourceVersion;

    public String getEdsURL() {
        return edsURL;
    }

    public void setEdsURL(String edsURL) {
        this.edsURL = edsURL;
    }

    public String getSparedEdsURL() {
        return sparedEdsURL;
    }

    public void setSparedEdsURL(String sparedEdsURL) {
        this.sparedEdsURL = sparedEdsURL;
    }

    @Override
    public String getEdsIP() {
        return edsURL;
    }

    @Override
    public String getSpareEdsIP() {
        return sparedEdsURL;
    }

    @Override
    public String getHTTPSIP() {
        return httpsURL;
    }

    @Override
    public boolean isUseHTTPS() {
        return useHTTPS;
    }

    public void setUseHTTPS(boolean useHTTPS) {
        this.useHTTPS = useHTTPS;
    }

    @Override
    public boolean isVerifyCerEnable() {
        return verifyCerEnable;
    }

    public void setVerifyCerEnable(boolean verifyCerEnable) {
        this.verifyCerEnable = verifyCerEnable;
    }

    public boolean isUseCURL() {
        return useCURL;
    }

    public boolean isNew3DES() {
        return new3DES;
    }

    public void setNew3DES(boolean new3DES) {
        this.new3DES = new3DES;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getDLNASwipeTimeout() {
        return DLNASwipeTimeout;
    }

    public void setDLNASwipeTimeout(String DLNASwipeTimeout) {
        this.DLNASwipeTimeout = DLNASwipeTimeout;
    }

    public String getDLNAGetPositionInterval() {
        return DLNAGetPositionInterval;
    }

    public void setDLNAGetPositionInterval(String DLNAGetPositionInterval) {
        this.DLNAGetPositionInterval = DLNAGetPositionInterval;
    }

    public float getResourceVersion() {
        return resourceVersion;
    }

    public void setResourceVersion(float resourceVersion) {
        this.resourceVersion = resourceVersion;
    }
}
