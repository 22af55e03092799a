/*
 * Asks for a single channel, named by id, together with the programmes of one day.
 */
package com.huawei.ott.vpe.request;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for one channel with its programmes of a date (yyyyMMdd, or null for now).
 */
public class GetScheduleRequest extends BaseRequest {

    @JsonProperty("id")
    private String id;

    /**
     * Eight digits, year then month then day. The value is neither parsed nor checked here.
     */
    @JsonProperty("date")
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
