/*
 * Deserializes a search-suggestion reply, binding the JSON "keywords" array as plain strings next
 * to the inherited return code and message; unrecognised keys are dropped.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Search suggestions.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryHotKeyResponse extends BaseMessageResponse {

    /**
     * Each array element becomes one String, in reply order; the field stays null when the key is
     * missing.
     */
    @JsonProperty("keywords")
    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }
}
