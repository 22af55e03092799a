/*
 * Holds the state of one logged-in session (identity, login results, server addresses, the active
 * profile and client flags) as a plain bean that Jackson reads from and writes to JSON. Each field
 * is bound to a fixed JSON key, so the Java name and the JSON key can differ, and the accessors do
 * no checks or copying. Apart from isMain and isSub, which work out the profile role from the
 * active profile, every method just reads or writes one field.
 */
package com.huawei.ott.vpe.http;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.CAInfo;
import com.huawei.ott.vpe.vpenode.CustomConfig;
import com.huawei.ott.vpe.vpenode.Profile;

import java.util.List;

/**
 * fieldVisibility ANY lets Jackson bind the private fields directly rather than through the
 * accessors. ignoreUnknown makes Jackson skip JSON keys that have no matching field instead of
 * failing the whole read.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Session {


    @JsonProperty("userId")
    private String userId;

    @JsonProperty("loginName")
    private String loginName;

    @JsonProperty("passWord")
    private String passWord;

    @JsonProperty("sessionId")
    private String sessionId;

    /**
     * The JSON key differs from the field name, so JSON must carry AuthenticateResponseSessionId
     * for this value to be filled.
     */
    @JsonProperty("AuthenticateResponseSessionId")
    private String authenticateSessionId;

    @JsonProperty("profilePIN")
    private String profilePIN;

    @JsonProperty("profile")
    private Profile profile;

    @JsonProperty("epgURL")
    private String epgURL;

    /**
     * The JSON key is subscriberId, while the field and its accessors use subscribe.
     */
    @JsonProperty("subscriberId")
    private String subscribeId;

    @JsonProperty("terminalType")
    private String terminalType;

    @JsonProperty("firstLogin")
    private boolean firstLogin;

    /**
     * Read through isOTTDomainPath, not a getter named after the field.
     */
    @JsonProperty("domainPath")
    private boolean domainPath;

    @JsonProperty("loginSuccess")
    private boolean loginSuccess;

    @JsonProperty("upgradeDomain")
    private String upgradeDomain;

    @JsonProperty("deviceName")
    private String deviceName;

    @JsonProperty("deviceId")
    private String deviceId;

    /**
     * The JSON key is the all-lowercase timezone, while the field and accessors use timeZone.
     */
    @JsonProperty("timezone")
    private String timeZone;

    @JsonProperty("isFirstTimeUse")
    private String isFirstTimeUse;

    @JsonProperty("passwordResetTime")
    private String passwordResetTime;

    @JsonProperty("cnonce")
    private String cnonce;

    /**
     * Stays null until JSON with this key is read or setNtpDomain is called.
     */
    @JsonProperty("ntpDomain")
    private String ntpDomain = null;

    /**
     * A boxed Boolean, so it has a third state, null, when neither JSON nor the setter supplied a
     * value; isInSession returns that null unchanged.
     */
    @JsonProperty("inSession")
    private Boolean inSession;

    @JsonProperty("ntpDomainBackup")
    private String ntpDomainBackup = null;

    /**
     * When a key is absent from the JSON, the initialised fields from here down keep their
     * starting values, because Jackson only assigns fields whose keys are present.
     */
    @JsonProperty("needUpdateProfile")
    private boolean needUpdateProfile = false;

    @JsonProperty("currentPid")
    private int currentPid = 0;

    @JsonProperty("crashed")
    private boolean crashed = false;

    /**
     * Starts as the string "0" rather than null, so getLoginOccasion returns a non-null value
     * before any set.
     */
    @JsonProperty("loginOccasion")
    private String loginOccasion = "0";

    /**
     * The JSON key ends in uppercase ID, unlike the field name.
     */
    @JsonProperty("defaultProfileID")
    private String defaultProfileId;

    @JsonProperty("profileId")
    private String profileId;

    /**
     * SessionService.getAdminProfileId scans this list for the first profile whose type is 0.
     */
    @JsonProperty("profileList")
    private List<Profile> profileList;

    @JsonProperty("isGuest")
    private boolean isGuest = false;

    /**
     * No key is given, so Jackson uses the field name encryptToken as the key. required=false
     * means that JSON without this key is still accepted.
     */
    @JsonProperty(required = false)
    private String encryptToken;

    @JsonProperty("encryptionType")
    private String encryptionType;

    /**
     * Public fields that are also reachable through getCsmIP and getCsmPort. Their JSON keys are
     * the lowercase csmip and csmport.
     */
    @JsonProperty("csmip")
    public String csmIP;

    @JsonProperty("csmport")
    public int csmPort;

    @JsonProperty("lastChannelNo")
    private int lastChannelNo;

    @JsonProperty("platformCode")
    private String platformCode;

    @JsonProperty("rootCerAddr")
    private String rootCerAddr;

    @JsonProperty("rootCerPath")
    private String rootCerPath;

    @JsonProperty(value = "embmsURL")
    private String embmsURL;

    @JsonProperty(value = "sqmURL")
    private String sqmURL;

    @JsonProperty(value = "upgAddr4OTT")
    private String upgAddr4OTT;

    /**
     * The JSON key is epgHttpsURL, while the field and its accessors use HTTPS in uppercase.
     */
    @JsonProperty(value = "epgHttpsURL")
    private String epgHTTPSURL;

    @JsonProperty(value = "ca")
    private CAInfo ca;

    @JsonProperty(value = "customConfig")
    private CustomConfig customConfig;

    @JsonProperty(value = "currencyAlphCode")
    private String currencyAlphCode;

    @JsonProperty(value = "currencyRate")
    private int currencyRate;

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    /**
     * The accessor name differs from both the field and its JSON key, passwordResetTime.
     */
    public String getPwdResetTime() {
        return passwordResetTime;
    }

    public void setPwdResetTime(String pwdResetTime) {
        this.passwordResetTime = pwdResetTime;
    }

    public String getCnonce() {
        return cnonce;
    }

    public void setCnonce(String cnonce) {
        this.cnonce = cnonce;
    }

    public String getCurrencyAlphCode() {
        return currencyAlphCode;
    }

    public void setCurrencyAlphCode(String currencyAlphCode) {
        this.currencyAlphCode = currencyAlphCode;
    }

    public int getLastChannelNo() {
        return lastChannelNo;
    }

    public void setLastChannelNo(int lastChannelNo) {
        this.lastChannelNo = lastChannelNo;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * @return the upgradeDomain
     */
    public String getUpgradeDomain() {
        return upgradeDomain;
    }

    /**
     * @param upgradeDomain the upgradeDomain to set
     */
    public void setUpgradeDomain(String upgradeDomain) {
        this.upgradeDomain = upgradeDomain;
    }

    /**
     * @return the domainPath
     */
    public boolean isOTTDomainPath() {
        // Returns the domainPath field, which is bound to the JSON key domainPath.
        return domainPath;
    }

    /**
     * @param domainPath the domainPath to set
     */
    public void setDomainPath(boolean domainPath) {
        this.domainPath = domainPath;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public int getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(int currencyRate) {
        this.currencyRate = currencyRate;
    }

    /**
     * Returns null if the value was never set, which callers must tell apart from false.
     */
    public Boolean isInSession() {
        return inSession;
    }

    public void setInSession(Boolean inSession) {
        this.inSession = inSession;
    }

    public String getEncryptToken() {
        return encryptToken;
    }

    /**
     * Stores the argument as given, including null.
     */
    public void setEncryptToken(String encryptToken2) {
        this.encryptToken = encryptToken2;
    }


    /**
     * Returns the field bound to the JSON key passWord.
     */
    public String getPassWordValue() {
        return passWord;
    }

    public void setPassWordValue(String passWord) {
        this.passWord = passWord;
    }


    public String getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public String getUserIdValue() {
        return userId;
    }

    public void setUserIdValue(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAuthenticateSessionId() {
        return authenticateSessionId;
    }

    public void setAuthenticateSessionId(String aSessionId) {
        this.authenticateSessionId = aSessionId;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public boolean isMain() {
        // True only for a non-null profile whose type is 0. For example, type 0 gives true, while
        // type 1 or a null profile gives false.
        return (profile != null) && (profile.getProfileType() == 0);
    }

    public boolean isSub() {
        // The exact negation of isMain: a null profile or any type other than 0 counts as a sub
        // profile, so exactly one of the two is always true.
        return (profile == null) || (profile.getProfileType() != 0);
    }

    public String getProfilePIN() {
        return profilePIN;
    }

    public void setProfilePIN(String profilePIN) {
        this.profilePIN = profilePIN;
    }

    public String getEpgURL() {
        return epgURL;
    }

    public void setEpgURL(String epgURL) {
        this.epgURL = epgURL;
    }

    public String getEpgHTTPSURL() {
        return epgHTTPSURL;
    }

    public void setEpgHTTPSURL(String epgHTTPSURL) {
        this.epgHTTPSURL = epgHTTPSURL;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    /**
     * Stores the argument into firstLogin.
     */
    public void setFirstLogin(boolean third) {
        this.firstLogin = third;
    }

    public String getCsmIP() {
        return csmIP;
    }

    public void setCsmIP(String csmIP) {
        this.csmIP = csmIP;
    }

    public int getCsmPort() {
        return csmPort;
    }

    public void setCsmPort(int csmPort) {
        this.csmPort = csmPort;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param deviceId the deviceId to set
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * @return the deviceName
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * @param deviceName the deviceName to set
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * @return the loginSuccess
     */
    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    /**
     * @param loginSuccess the loginSuccess to set
     */
    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    /**
     * Return ntpDomain value.
     *
     * @return ntpDomain.
     */
    public String getNtpDomain() {
        return ntpDomain;
    }

    /**
     * Set ntpDomain.
     *
     * @param ntpDomain String.
     */
    public void setNtpDomain(String ntpDomain) {
        this.ntpDomain = ntpDomain;
    }

    public String getNtpDomainBackupValue() {
        return ntpDomainBackup;
    }

    public void setNtpDomainBackupValue(String ntpDomainBackup) {
        this.ntpDomainBackup = ntpDomainBackup;
    }

    public boolean isUpdateProfile() {
        return needUpdateProfile;
    }

    /**
     * Writes needUpdateProfile, which starts as false.
     */
    public void setUpdateProfile(boolean needUpdate) {
        this.needUpdateProfile = needUpdate;
    }

    public int getCurrentPID() {
        return currentPid;
    }

    /**
     * Writes currentPid, which stays 0 until this setter or JSON sets it.
     */
    public void setCurrentPID(int pid) {
        this.currentPid = pid;
    }

    public boolean isCrashed() {
        return crashed;
    }

    public void setCrashed(boolean crashed) {
        this.crashed = crashed;
    }

    public String getIsFirstTimeUse() {
        return isFirstTimeUse;
    }

    public void setIsFirstTimeUse(String isFirstTimeUse) {
        this.isFirstTimeUse = isFirstTimeUse;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getRootCerAddr() {
        return rootCerAddr;
    }

    public void setRootCerAddr(String rootCerAddr) {
        this.rootCerAddr = rootCerAddr;
    }

    public String getRootCerPath() {
        return rootCerPath;
    }

    public void setRootCerPath(String rootCerPath) {
        this.rootCerPath = rootCerPath;
    }

    /**
     * Returns "0" until setLoginOccasion or JSON supplies another value.
     */
    public String getLoginOccasion() {
        return loginOccasion;
    }

    public void setLoginOccasion(String loginOccasion) {
        this.loginOccasion = loginOccasion;
    }

    public String getUpgAddr4OTT() {
        return upgAddr4OTT;
    }

    public void setUpgAddr4OTT(String upgAddr4OTT) {
        this.upgAddr4OTT = upgAddr4OTT;
    }

    public CAInfo getCa() {
        return ca;
    }

    public void setCa(CAInfo ca) {
        this.ca = ca;
    }


    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getEMBMSURL() {
        return embmsURL;
    }

    public void setEMBMSURL(String embmsURL) {
        this.embmsURL = embmsURL;
    }

    public String getSQMURL() {
        return sqmURL;
    }

    public void setSQMURL(String sqmURL) {
        this.sqmURL = sqmURL;
    }

    public CustomConfig getCustomConfig() {
        return customConfig;
    }

    public void setCustomConfig(CustomConfig customConfig) {
        this.customConfig = customConfig;
    }

    public boolean isGuest() {
        return isGuest;
    }

    /**
     * The setter is named setIsGuest, while the getter is isGuest; the flag starts as false.
     */
    public void setIsGuest(boolean isGuest) {
        this.isGuest = isGuest;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getDefaultProfileId() {
        return defaultProfileId;
    }

    public void setDefaultProfileId(String defaultProfileId) {
        this.defaultProfileId = defaultProfileId;
    }

    public List<Profile> getProfileList() {
        // Returns the held list itself, not a copy, so changes a caller makes to it are also seen
        // by this session and by SessionService.getAdminProfileId.
        return profileList;
    }

    public void setProfileList(List<Profile> profileList) {
        this.profileList = profileList;
    }
}
