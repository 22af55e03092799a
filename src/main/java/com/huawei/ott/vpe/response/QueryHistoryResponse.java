/*
 * Deserializes a watch-history reply, binding the JSON "historyList" array into History items
 * alongside the inherited return code and message; keys without a matching field are ignored.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.History;

import java.util.List;

/**
 * The watch history.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryHistoryResponse extends BaseMessageResponse {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @JsonProperty("historyList")
    private List<History> historyList;

    public List<History> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<History> historyList) {
        this.historyList = historyList;
    }
}
