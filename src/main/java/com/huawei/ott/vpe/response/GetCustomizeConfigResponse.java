/*
 * Maps the customized configuration answer onto four lists and a currency code. Jackson may fill
 * the private fields directly and ignores unknown keys. It leaves any list null when its key is
 * missing, so callers check for null before iterating.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Configuration;
import com.huawei.ott.vpe.vpenode.ISOCode;
import com.huawei.ott.vpe.vpenode.Language;
import com.huawei.ott.vpe.vpenode.Rating;

import java.util.List;

/**
 * Customized configuration: extension settings, ratings, ISO codes, languages and the currency code.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetCustomizeConfigResponse extends BaseMessageResponse {

    /**
     * The getters and setters here hand over each list itself without copying, so a change made
     * through one reference shows through the other.
     */
    @JsonProperty("extensionInfo")
    private List<Configuration> extensionInfo;

    @JsonProperty("ratingList")
    private List<Rating> ratingList;

    /**
     * The JSON key is "ISOCodeList" in capitals while the field is isoCodeList. The annotation
     * ties the two together, since Jackson matches keys by exact case.
     */
    @JsonProperty("ISOCodeList")
    private List<ISOCode> isoCodeList;

    @JsonProperty("languageList")
    private List<Language> languageList;

    /**
     * A plain string rather than a list like the other members, and null when the answer leaves it
     * out.
     */
    @JsonProperty("currencyAlphCode")
    private String currencyAlphCode;

    public List<Configuration> getExtensionInfo() {
        return extensionInfo;
    }

    public void setExtensionInfo(List<Configuration> extensionInfo) {
        this.extensionInfo = extensionInfo;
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

    public List<Language> getLanguageList() {
        return languageList;
    }

    public void setLanguageList(List<Language> languageList) {
        this.languageList = languageList;
    }

    public String getCurrencyAlphCode() {
        return currencyAlphCode;
    }

    public void setCurrencyAlphCode(String currencyAlphCode) {
        this.currencyAlphCode = currencyAlphCode;
    }
}
