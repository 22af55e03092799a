/*
 * Holds the links of the answer as a list of strings read from the key url. Jackson may set the
 * private field directly and ignores unknown keys.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The links bound to an external content code.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUrlFromContentCodeResponse extends BaseMessageResponse {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @JsonProperty("url")
    private List<String> url;

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
