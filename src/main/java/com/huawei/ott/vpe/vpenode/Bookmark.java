/*
 * Binds a bookmark's JSON "ID" and "time" keys to fields, recording where playback of one content
 * stopped.
 */
package com.huawei.ott.vpe.vpenode;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Play position of a content (time in seconds); for a series the id is the episode's.
 */
public class Bookmark extends Metadata {

    @JsonProperty("ID")
    private String id;

    /**
     * Seconds as text; for example, "90" is 1 min 30 s into the content. It is not parsed here.
     */
    @JsonProperty("time")
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
