/*
 * Wraps the single Schedule object of the answer, read from the key schedule. Jackson may set the
 * field directly and skips keys not declared here or in BaseMessageResponse.
 */
package com.huawei.ott.vpe.response;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.ott.vpe.vpenode.Schedule;

/**
 * One channel with its programmes.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetScheduleResponse extends BaseMessageResponse {

    /**
     * Null when the answer has no schedule key.
     */
    @JsonProperty("schedule")
    private Schedule schedule;

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
}
