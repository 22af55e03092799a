/*
 * Maps a VOD list reply keyed in lower case as counttotal and vodlist. Unlike the recommended list
 * reply, the total stays a String, so callers must parse it before doing any arithmetic.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.memnode.MEMVOD;

import java.util.List;

/**
 * Defines the get vod list response layer interface.
 * 
 * 
 */
public class VODListResponse extends BaseResponse {
    @JsonProperty("counttotal")
    private String countTotal;
    @JsonProperty("vodlist")
    private List<MEMVOD> vodList;

    public String getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(String countTotal) {
        this.countTotal = countTotal;
    }

    public List<MEMVOD> getVODList() {
        return vodList;
    }

    public void setVODList(List<MEMVOD> vODList) {
        vodList = vODList;
    }
}
