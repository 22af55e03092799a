/*
 * Holds a recommended VOD list reply as Jackson binds it. The JSON countTotal value goes into an
 * int field that is read through getVODListCount, and the entries go into vodList. If a key is
 * missing from the JSON, its field stays 0 or null.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMVOD;

import java.util.List;

/**
 * Defines the get recommend vod list response layer interface.
 * 
 * 
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecmVODListResponse extends BaseResponse {
    @JsonProperty("countTotal")
    private int countTotal;
    @JsonProperty("vodList")
    private List<MEMVOD> vodList;

    public int getVODListCount() {
        return countTotal;
    }

    public void setVODListCount(int vODListCount) {
        countTotal = vODListCount;
    }

    public List<MEMVOD> getVODList() {
        return vodList;
    }

    public void setVODList(List<MEMVOD> vODList) {
        vodList = vODList;
    }

}
