/*
 * Carries a list of download ids, serialized under the singular JSON key downloadId as an array.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetVodDownloadUrlListRequest extends BaseRequest {
    @JsonProperty("downloadId")
    private List<String> downloadIdList;

    public List<String> getDownloadIdList() {
        return downloadIdList;
    }

    /**
     * Stores the list reference as given without copying, so later changes by the caller show up
     * in the request.
     */
    public void setDownloadIdList(List<String> downloadIdList) {
        this.downloadIdList = downloadIdList;
    }
}
