/*
 * Holds configuration values that Jackson maps by key. Every single value is kept as a String, and
 * there are also ISO code, language and rating lists. Field visibility ANY lets Jackson read and
 * write the private fields directly, and ignoreUnknown makes it skip keys that have no matching
 * field instead of failing. Key styles mix PascalCase, camelCase and snake_case, and each
 * @JsonProperty name must match the incoming key exactly.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Without ignoreUnknown, Jackson's default would throw on any key this class lacks. With it,
 * {"NewKey":"x","ShareURL":"u"} fills only shareURL and leaves the rest unchanged.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY )
@JsonIgnoreProperties(ignoreUnknown=true)
public class CustomConfig {
	// Place shifting
	@JsonProperty("SupportPlaceShifting")
	private String supportPlaceShifting;

	/**
	 * Kept as the raw String from JSON. Reading it as yes or no is up to the caller, which must
	 * also handle null when the key is absent.
	 */
	@JsonProperty("SupportCdnDisasterRecovery")
    private String supportCdnDisasterRecovery;


	/**
	 * Independent of upgradeDomain: either, both or neither may be set, and each is null when its
	 * key is absent.
	 */
	@JsonProperty("UpgradeDomainBackup")
    private String upgradeDomainBackup;
	
	@JsonProperty("VodSpecialTopicCategoryID")
	private String vodSpecialTopicCategoryID;

	
	@JsonProperty("HomeCategoryID")
    private String homeCategoryID;
	
	@JsonProperty("PhoneRecommendCategoryID")
    private String phoneRecommendCategoryID;
	
	
	// Advertisement Platform
	@JsonProperty("AdvPlatformDomain")
    private String advPlatformDomain;
	

	@JsonProperty("AdvPlatformReportDomain")
    private String advPlatformReportDomain;
	
	/**
	 * A timeout held as text, so a caller must parse it. Integer.parseInt on null or on "abc"
	 * throws NumberFormatException.
	 */
	@JsonProperty("AdvPlatformTimeout")
    private String advPlatformTimeout;

	// Log configuration
	@JsonProperty("OTTEmailDest")
	private String ottEmailDest;

	@JsonProperty("OTTLogServerURL")
	private String ottLogServerURL;

	@JsonProperty("OTTLogEnable")
	private String ottLogEnable;

	/**
	 * The five sftp settings arrive as separate keys and are stored separately; nothing in this
	 * class checks that all five are present together.
	 */
	@JsonProperty("log_server_sftp_ip")
	private String logServerSftpIP;

	/**
	 * The port is also a String: "22" must be parsed before use, and an empty or missing value
	 * needs its own handling.
	 */
	@JsonProperty("log_server_sftp_port")
	private String logServerSftpPort;

	@JsonProperty("log_server_sftp_user")
	private String logServerSftpUser;

	/**
	 * Stored and returned as a plain String exactly as received. The class defines no toString, so
	 * printing a CustomConfig shows only the default class-and-hash text.
	 */
	@JsonProperty("log_server_sftp_password")
	private String logServerSftpPassword;

	@JsonProperty("log_server_sftp_path")
	private String logServerSftpPath;

	/**
	 * Null, not an empty list, when the key is missing; its accessors are getISOCodeList and
	 * setISOCodeList.
	 */
	@JsonProperty("ISOCodeList")
	private List<ISOCode> isoCodeList;

	@JsonProperty("languageList")
	private List<Language> languageList;

	/**
	 * A single String whose range format is neither parsed nor checked in this class.
	 */
	@JsonProperty("quota_list_range")
	private String quotaListRange;

	@JsonProperty("ShareURL")
	private String shareURL;

	// Update
	@JsonProperty("UpgradeDomain")
	private String upgradeDomain;

	// Currency
	@JsonProperty("currencyAlphCode")
	private String currencyAlphCode;

	/**
	 * Separate from currencyAlphCode, and the two keys use different styles: currencyAlphCode and
	 * currency_symbol.
	 */
	@JsonProperty("currency_symbol")
	private String currencySymbol;

	// personal_recommend
	@JsonProperty("recommend_count")
	private String recommendCount;

	// NTP Server
	@JsonProperty("ntp_ott")
	private String ntpOTT;

	// Suggestion
	@JsonProperty("suggestion_email_dest")
	private String suggestionEmailDest;

	// Report Enable
	@JsonProperty("report_enable")
	private String reportEnable;

	public String getSupportCdnDisasterRecovery() {
		return supportCdnDisasterRecovery;
	}
	public void setSupportCdnDisasterRecovery(String supportCdnDisasterRecovery) {
		this.supportCdnDisasterRecovery = supportCdnDisasterRecovery;
	}

    /**
     * Declared after some methods, which does not matter to Jackson: binding follows the
     * annotation, not the field's position in the file.
     */
    @JsonProperty("ratingList")
    private List<Rating> ratingList;

    public String getVodSpecialTopicCategoryID() {
		return vodSpecialTopicCategoryID;
	}
	public void setVodSpecialTopicCategoryID(String vodSpecialTopicCategoryID) {
		this.vodSpecialTopicCategoryID = vodSpecialTopicCategoryID;
	}
	public String getHomeCategoryID() {
		return homeCategoryID;
	}
	public void setHomeCategoryID(String homeCategoryID) {
		this.homeCategoryID = homeCategoryID;
	}
	public String getPhoneRecommendCategoryID() {
		return phoneRecommendCategoryID;
	}
	public void setPhoneRecommendCategoryID(String phoneRecommendCategoryID) {
		this.phoneRecommendCategoryID = phoneRecommendCategoryID;
	}
	public String getAdvPlatformDomain() {
		return advPlatformDomain;
	}
	public void setAdvPlatformDomain(String advPlatformDomain) {
		this.advPlatformDomain = advPlatformDomain;
	}
	public String getAdvPlatformTimeout() {
		return advPlatformTimeout;
	}
	public void setAdvPlatformTimeout(String advPlatformTimeout) {
		this.advPlatformTimeout = advPlatformTimeout;
	}
	public String getReportEnable() {
		return reportEnable;
	}

	public void setReportEnable(String reportEnable) {
		this.reportEnable = reportEnable;
	}

	public String getQuotaListRange() {
		return quotaListRange;
	}

	public void setQuotaListRange(String quotaListRange) {
		this.quotaListRange = quotaListRange;
	}

	public String getSuggestionEmailDest() {
		return suggestionEmailDest;
	}

	public void setSuggestionEmailDest(String suggestionEmailDest) {
		this.suggestionEmailDest = suggestionEmailDest;
	}

	public String getNtpOTT() {
		return ntpOTT;
	}

	public void setNtpOTT(String ntpOTT) {
		this.ntpOTT = ntpOTT;
	}

	public String getUpgradeDomain() {
		return upgradeDomain;
	}

	public void setUpgradeDomain(String upgradeDomain) {
		this.upgradeDomain = upgradeDomain;
	}

	public String getUpgradeDomainBackup() {
		return upgradeDomainBackup;
	}
	public void setUpgradeDomainBackup(String upgradeDomainBackup) {
		this.upgradeDomainBackup = upgradeDomainBackup;
	}

	public List<Rating> getRatingList() {
		return ratingList;
	}

	public void setRatingList(List<Rating> ratingList) {
		this.ratingList = ratingList;
	}

	public List<ISOCode> getISOCodeList() {
		return isoCodeList;
	}

	public void setISOCodeList(List<ISOCode> isoCodeList) {
		this.isoCodeList = isoCodeList;
	}

	public String getCurrencyAlphCode() {
		return currencyAlphCode;
	}

	public void setCurrencyAlphCode(String currencyAlphCode) {
		this.currencyAlphCode = currencyAlphCode;
	}

	public List<Language> getLanguageList() {
		return languageList;
	}

	public void setLanguageList(List<Language> languageList) {
		this.languageList = languageList;
	}

	public String getOttLogEnable() {
		return ottLogEnable;
	}

	public void setOttLogEnable(String ottLogEnable) {
		this.ottLogEnable = ottLogEnable;
	}

	public String getOttLogServerURL() {
		return ottLogServerURL;
	}

	public void setOttLogServerURL(String ottLogServerURL) {
		this.ottLogServerURL = ottLogServerURL;
	}

	public String getLogServerSftpIP() {
		return logServerSftpIP;
	}

	public void setLogServerSftpIP(String logServerSftpIP) {
		this.logServerSftpIP = logServerSftpIP;
	}

	public String getLogServerSftpPort() {
		return logServerSftpPort;
	}

	public void setLogServerSftpPort(String logServerSftpPort) {
		this.logServerSftpPort = logServerSftpPort;
	}

	public String getLogServerSftpUser() {
		return logServerSftpUser;
	}

	public void setLogServerSftpUser(String logServerSftpUser) {
		this.logServerSftpUser = logServerSftpUser;
	}

	public String getLogServerSftpPassword() {
		return logServerSftpPassword;
	}

	public void setLogServerSftpPassword(String logServerSftpPassword) {
		this.logServerSftpPassword = logServerSftpPassword;
	}

	public String getLogServerSftpPath() {
		return logServerSftpPath;
	}

	public void setLogServerSftpPath(String logServerSftpPath) {
		this.logServerSftpPath = logServerSftpPath;
	}

	public String getOttEmailDest() {
		return ottEmailDest;
	}

	public void setOttEmailDest(String ottEmailDest) {
		this.ottEmailDest = ottEmailDest;
	}

	public String getShareURL() {
		return shareURL;
	}

	public void setShareURL(String shareURL) {
		this.shareURL = shareURL;
	}

	public String getRecommendCount() {
		return recommendCount;
	}

	public void setRecommendCount(String recommendCount) {
		this.recommendCount = recommendCount;
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public void setCurrencySymbol(String currencySymbol) {
		this.currencySymbol = currencySymbol;
	}
	
	public String getSupportPlaceShifting() {
		return supportPlaceShifting;
	}

	public void setSupportPlaceShifting(String supportPlaceShifting) {
		this.supportPlaceShifting = supportPlaceShifting;
	}

	public String getAdvPlatformReportDomain() {
		return advPlatformReportDomain;
	}

	public void setAdvPlatformReportDomain(String advPlatformReportDomain) {
		this.advPlatformReportDomain = advPlatformReportDomain;
	}
}
