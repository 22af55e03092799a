/*
 * Holds the download URLs of the answer as a list of strings under the key downloadUrlList.
 * Unknown keys are ignored and the private field is open to Jackson.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Download URLs for the asked download ids.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetVodDownloadUrlListResponse extends BaseMessageResponse {

    /**
     * The getter hands back this list itself, and the list is null when the answer omits the key.
     */
    @JsonProperty("downloadUrlList")
    private List<String> downloadUrlList;

    public List<String> getDownloadUrlList() {
        return downloadUrlList;
    }

    public void setDownloadUrlList(List<String> downloadUrlList) {
        this.downloadUrlList = downloadUrlList;
    }
}
