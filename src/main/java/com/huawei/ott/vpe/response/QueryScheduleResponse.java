/*
 * Deserializes a paged reply, where the JSON "list" array becomes the Schedule items of one page
 * and "total" carries the full count across pages; unknown keys are ignored.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Schedule;

import java.util.List;

/**
 * One page of channel rows and the total count.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryScheduleResponse extends BaseMessageResponse {

    /**
     * Counts every row, not only this page: with total 45 and ten items in list, 35 rows lie on
     * other pages. A missing key leaves 0.
     */
    @JsonProperty("total")
    private int total;

    @JsonProperty("list")
    private List<Schedule> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Schedule> getList() {
        return list;
    }

    public void setList(List<Schedule> list) {
        this.list = list;
    }
}
